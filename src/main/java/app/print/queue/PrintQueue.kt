/*
 * Keeps print requests in one app-wide first-in, first-out queue and logs each enqueue and dequeue
 * call; dequeue returns null when the queue is empty.
 */
package app.print.queue

import app.logging4.PrintFlowLogger
import app.print.model.PrintRequest
import java.util.LinkedList
import java.util.Queue

object PrintQueue {
    private val printQueue: Queue<PrintRequest> = LinkedList<PrintRequest>()

    fun dequeue(): PrintRequest? {
        PrintFlowLogger.log("PrintRequest dequeue")
        return printQueue.poll()
    }

    fun enqueue(printRequest: PrintRequest) {
        PrintFlowLogger.log("PrintRequest enqueued")
        printQueue.add(printRequest)
    }

}
