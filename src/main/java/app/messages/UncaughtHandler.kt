package app.messages

import logging.Logger

/**
 * Reports a crash to Sentry as fatal, then hands it to the handler that was the default before,
 * so the process still ends as it would have.
 */
class UncaughtHandler : Thread.UncaughtExceptionHandler {

    private val previousHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Logger.logThrowable(throwable) { "uncaught in thread=${thread.name}" }
        SentryReporter.reportToSentry(throwable, "*!WTF!*", throwable.message.orEmpty())
        previousHandler?.uncaughtException(thread, throwable)
    }
}
