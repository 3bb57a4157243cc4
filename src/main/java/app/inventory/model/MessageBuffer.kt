/*
 * Collects log lines in memory and later writes them to a Logger2 in insertion order, then empties
 * itself.
 */
package app.inventory.model

import app.repository.Logger2

class MessageBuffer {
    val messages = ArrayList<String>()

    fun addAllFrom(logger: MessageBuffer) {
        // The source buffer keeps its lines.
        messages.addAll(logger.messages)
    }

    fun clear() {
        messages.clear()
    }

    fun addMessage(message: String) {
        messages.add(message)
    }

    fun flushTo(loggingProvider: Logger2) {
        for (message in messages) {
            loggingProvider.log(message)
        }
        messages.clear()
    }
}
