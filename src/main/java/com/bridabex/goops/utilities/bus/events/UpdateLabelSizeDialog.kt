/*
 * Class with no fields or methods; instances carry no data.
 */
package com.bridabex.goops.utilities.bus.events

class UpdateLabelSizeDialog
