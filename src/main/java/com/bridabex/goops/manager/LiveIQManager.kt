/*
 * Empty singleton object with no state or methods.
 */
package com.bridabex.goops.manager

object LiveIQManager
