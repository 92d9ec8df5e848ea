package com.syteto.tv

/**
 * Reports uncaught exceptions, then hands them on to the previous handler.
 */
class CrashReporter(
        app: MiraTvApp,
        private val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val ctx = MiraTvApp.appContext
        // Never throw from here.
        try {
            // Catching Throwable makes sure a failing report still reaches the previous handler
            // below.
            MiraTvApp.reportCrash(thread, throwable)
        } catch (ignored: Throwable) {
            // swallow
        }
        // Chain to the previous handler.
        previousHandler?.uncaughtException(thread, throwable)
    }
}
