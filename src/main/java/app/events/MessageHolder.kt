/*
 * Holds a message string in a private var that only this class can read.
 */
package app.events

class MessageHolder(private var message: String)
