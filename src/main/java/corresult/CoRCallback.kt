package corresult

import app.print.PrintCallbackBase

/**
 * The print chain's callback: the handlers name PrintCallbackBase so.
 */
typealias CoRCallback = PrintCallbackBase
