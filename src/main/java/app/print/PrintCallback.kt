/*
 * Print-job callbacks, all optional. An error defaults to calling onCancel.
 */
package app.print

import app.error.AppError

interface PrintCallback {
    fun onStart() {}
    fun onError(error: AppError? = null) {onCancel()}
    fun onResult(printResult: PrintResult) {}
    fun onCancel() {}
}
