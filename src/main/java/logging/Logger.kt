package logging

import android.util.Log

/** A log message, built only when its line is written. */
typealias LogMessage = () -> String

/**
 * The app's logger. Each call writes one line at its level, naming the calling class and method,
 * followed by the message when one is given. Errors with a throwable also go to the reporter once
 * one is set (Sentry, see SentryReporter).
 */
object Logger {
    private const val TAG = "Gritty"

    private var reporter: ((Throwable?, String, String) -> Unit)? = null

    /** The same logger under the names that callers use. */
    val main: Logger get() = this
    val default: Logger get() = this
    val instance: Logger get() = this
    val DEFAULT: Logger get() = this

    /** Lines written while tracing during development; they log at verbose level. */
    object TraceDev {
        fun q(m: LogMessage? = null) = Logger.log(Log.VERBOSE, m)
        fun c(m: LogMessage? = null) = Logger.log(Log.VERBOSE, m)
    }

    fun setReporter(reporter: (Throwable?, String, String) -> Unit) {
        this.reporter = reporter
    }

    // verbose
    fun trace(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun traceConstructor(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun traceCreate(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun traceEnter(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun traceInit(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun traceMethod(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun verbose(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun v(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun logv(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun logVerbose(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun enter(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun entered(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun called(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun logCall(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun logEntered(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun logMethod(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun lifecycle(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun logLifecycle(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun construct(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun constructed(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun create(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun created(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun logCreated(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun logCreation(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun logConstructor(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun init(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun logInit(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun setup(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun start(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun logModule(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun logProvided(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun c(m: LogMessage? = null) = log(Log.VERBOSE, m)
    fun q(m: LogMessage? = null) = log(Log.VERBOSE, m)

    // debug
    fun debug(message: LogMessage? = null) = log(Log.DEBUG, message)
    fun d(m: LogMessage? = null) = log(Log.DEBUG, m)
    fun log(m: LogMessage? = null) = log(Log.DEBUG, m)
    fun logDebug(m: LogMessage? = null) = log(Log.DEBUG, m)

    // info
    fun info(m: LogMessage? = null) = log(Log.INFO, m)
    fun i(m: LogMessage? = null) = log(Log.INFO, m)
    fun logInfo(m: LogMessage? = null) = log(Log.INFO, m)
    fun event(m: LogMessage? = null) = log(Log.INFO, m)
    fun logEvent(m: LogMessage? = null) = log(Log.INFO, m)

    // warn
    fun warn(m: LogMessage? = null) = log(Log.WARN, m)
    fun w(m: LogMessage? = null) = log(Log.WARN, m)
    fun logWarn(m: LogMessage? = null) = log(Log.WARN, m)
    fun logWarning(m: LogMessage? = null) = log(Log.WARN, m)

    // error
    fun error(m: LogMessage? = null) = log(Log.ERROR, m)
    fun e(m: LogMessage? = null) = log(Log.ERROR, m)
    fun logError(m: LogMessage? = null) = log(Log.ERROR, m)

    // assert
    fun y(m: LogMessage? = null) = log(Log.ASSERT, m)

    /** Logs an error and hands it to the reporter. */
    fun error(t: Throwable) = logException(t)

    fun logException(t: Throwable?, m: LogMessage? = null) {
        logThrowable(t, m)
        reporter?.invoke(t, "* ERROR", t?.message ?: m?.invoke().orEmpty())
    }

    /** Only logs: the reporter itself falls back to this when it can't report. */
    fun logThrowable(t: Throwable?, m: LogMessage? = null) = log(Log.ERROR, m, t)

    private fun log(priority: Int, m: LogMessage?, t: Throwable? = null) {
        if (!Log.isLoggable(TAG, priority)) return
        val caller = Throwable().stackTrace.firstOrNull { !it.className.startsWith(Logger::class.java.name) }
        val where = caller?.let { "${it.className.substringAfterLast('.')}.${it.methodName}" }.orEmpty()
        val text = m?.let { "$where: ${it()}" } ?: where
        Log.println(priority, TAG, if (t == null) text else text + "\n" + Log.getStackTraceString(t))
    }
}
