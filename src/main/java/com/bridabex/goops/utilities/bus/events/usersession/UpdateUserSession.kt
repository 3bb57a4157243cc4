/*
 * Holds two mutable strings, artist and time, set when constructed.
 */
package com.bridabex.goops.utilities.bus.events.usersession

class UpdateUserSession(var artist: String, var time: String)
