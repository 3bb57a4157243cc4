/*
 * Holds one mutable goHome flag, set when constructed.
 */
package com.bridabex.goops.utilities.bus.events

class SyncDone(var goHome: Boolean)
