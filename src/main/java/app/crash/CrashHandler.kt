/*
 * Saves each uncaught exception as a crash report, then hands it to whatever default handler
 * existed when this handler was constructed.
 */
package app.crash

class CrashHandler : Thread.UncaughtExceptionHandler {

    private var defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        CrashReporter.reportCrash(throwable)
        defaultHandler?.uncaughtException(thread, throwable)
    }
}
