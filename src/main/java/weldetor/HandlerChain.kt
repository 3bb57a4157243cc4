/*
 * Runs a request through a chain of handlers, starting at the head handler with a context built
 * for each run.
 */
package weldetor

import com.bridabex.goops.printflow.cor.handler.ChainedRequestHandler
import app.print.model.CoRRequest
import app.print.PrintCallbackBase
import corresult.CoRResult

abstract class HandlerChain(private val head: ChainedRequestHandler) {

    fun execute(coRRequest: CoRRequest, callback: PrintCallbackBase) {
        val context = createContext()
        head.handle(coRRequest,context, callback)
    }

    /**
     * Called once per execute call, and its result is passed to the head handler along with the
     * request and callback.
     */
    protected abstract fun createContext(): CoRResult
}
