/*
 * Public dispatch methods forward each print event to a protected hook, so outside code can
 * trigger handling but not call the hooks.
 */
package app.print

import app.error.AppError
import corresult.CoRResult

abstract class PrintCallbackBase {

    fun dispatchCancel() = onCancel()

    fun dispatchResult(coRResult: CoRResult) = onResult(coRResult)

    fun dispatchError(error: AppError?) = onError(error)

    protected abstract fun onCancel()
    protected abstract fun onResult(printerResult: CoRResult?)
    protected abstract fun onError(error: AppError?)
}
