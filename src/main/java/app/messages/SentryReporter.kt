/*
 * Sends app failures to Sentry. initIfAllowed skips setup under Robolectric or Espresso, and
 * otherwise initSentry registers reportToSentry with the logger and starts the SDK. Each report
 * maps its key to English text. It then either only logs the report or builds an event with the
 * message, a level taken from the tag, an optional exception carrying the current thread's stack,
 * device contexts and logcat breadcrumbs. installUncaughtHandler installs UncaughtHandler as the
 * default handler, and does so only once.
 */
package app.messages

import android.os.Build
import com.caldano.gritty.GrittyApplication
import io.sentry.Scope
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.protocol.Message
import io.sentry.protocol.SentryException
import io.sentry.protocol.SentryStackFrame
import io.sentry.protocol.SentryStackTrace
import java.io.BufferedReader
import logging.Logger

class SentryReporter {

    companion object {

        private fun addLogcatBreadcrumbs(event: SentryEvent) {
            Logger.trace()

            val pid = android.os.Process.myPid()

            try {
                // -t keeps only the last 50 lines and makes logcat exit instead of streaming, so
                // readText returns. --pid and *:D limit the output to this process at Debug level
                // and above.
                val lineCount = 50

                val commandText = "logcat -t $lineCount --pid $pid *:D"
                val process = Runtime.getRuntime().exec(commandText)

                val inputStream = process.inputStream
                val bufferedReader = inputStream.bufferedReader()

                val contents: String = bufferedReader.use(BufferedReader::readText)
                val items: List<String> = contents.split("\n")

                if (items.isNotEmpty()) {
                    for (item in items) {
                        event.addBreadcrumb(item)
                    }
                }
            } catch (ex: Exception) {
                Logger.error { "ex=$ex" }
            }
        }

        private fun buildStackTrace(): SentryStackTrace {
            Logger.trace()
            val stackTrace = SentryStackTrace()
            val frames: MutableList<SentryStackFrame> = mutableListOf()

            // Frames come from the thread making the report, not from t. They therefore show where
            // the report was made, with Thread.getStackTrace and this method at the top.
            for (stackFrame in Thread.currentThread().stackTrace) {
                val frame = SentryStackFrame()
                frame.filename = stackFrame.fileName
                frame.lineno = stackFrame.lineNumber

                frame.function = stackFrame.methodName
                frame.module = stackFrame.className
                frame.isInApp = true

                frames.add(frame)
            }

            stackTrace.frames = frames.toList()

            return stackTrace
        }

        private fun setDeviceContexts(scope: Scope) {
            scope.setContexts("brand", Build.BRAND.toString())
            scope.setContexts("model", Build.MODEL.toString())
            scope.setContexts("device", Build.DEVICE.toString())
            scope.setContexts("android", "${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})")
            scope.setContexts("hardware", Build.HARDWARE.toString())
            scope.setContexts("display", Build.DISPLAY.toString())
            scope.setContexts("board", Build.BOARD.toString())
        }

        fun installUncaughtHandler() {
            Logger.trace()
            // If an UncaughtHandler is already installed it is kept, so repeated calls neither
            // replace nor wrap it.
            when (Thread.getDefaultUncaughtExceptionHandler()) {
                is UncaughtHandler -> {
                }
                else -> Thread.setDefaultUncaughtExceptionHandler(UncaughtHandler())
            }
        }

        fun initIfAllowed(
            clientName: String,
            environment: String,
            dsn: String
        ) {
            Logger.trace()
            // Under these test runners neither the reporter nor the SDK is set up.
            if (GrittyApplication.isRobolectric() || GrittyApplication.isEspressoPresent()) {
                Logger.warn { "SENTRY IS DISABLED FOR TESTING" }
            } else {
                initSentry(clientName, environment, dsn)
            }
        }

        fun initSentry(
            clientName: String,
            environment: String,
            dsn: String
        ) {
            Logger.trace()
            // The reporter is registered before Sentry.init, so a report that arrives in between
            // finds Sentry disabled and is only logged.
            Logger.setReporter(::reportToSentry)

            val options = SentryOptions()
            options.dsn = dsn
            options.isAttachStacktrace = true
            options.isDebug = false
            options.environment = environment
            options.sentryClientName = clientName
            options.serverName = clientName

            Sentry.init(options)
        }

        /** Reports a failure with its message to Sentry, or logs it when it can't be reported */
        fun reportToSentry(t: Throwable?, tag: String, key: String) {
            Logger.trace { "t=$t" }

            // English text for the key, with "ex_" keys mapped to "en_"
            val message = StringResources.getEnglish(key.replace("ex_", "en_"))

            // A report is skipped if the SDK isn't initialized or if isReportable rejects the
            // text. In either case t is logged locally instead.
            if (!Sentry.isEnabled() || !isReportable(message)) {
                Logger.logThrowable(t) { "IGNORED SENTRY EXCEPTION cause=$message, tag=$tag" }
            } else {
                // The tags are set on the scope, so they stay on later events until they are
                // overwritten.
                Sentry.setTag("info", tag)
                Sentry.setTag("message", message)

                val msg = Message()
                msg.message = message

                val evt = SentryEvent()

                // Without a throwable, the event carries only the message, the tags and the
                // contexts.
                if (t != null) {
                    val e = SentryException()
                    e.threadId = Thread.currentThread().id
                    // Only t's message is kept, and its own stack is replaced by the current
                    // thread's stack.
                    e.value = t.message
                    e.stacktrace = buildStackTrace()
                    evt.exceptions = listOf(e)
                }

                Sentry.configureScope { setDeviceContexts(it) }

                // Tags must match exactly, padding included. "  DEBUG" maps to DEBUG, while
                // "DEBUG" without the two spaces falls through to INFO.
                evt.level = when (tag) {
                    "  DEBUG" -> SentryLevel.DEBUG
                    "* ERROR" -> SentryLevel.ERROR
                    "*!WTF!*" -> SentryLevel.FATAL
                    "WARNING" -> SentryLevel.WARNING
                    else -> SentryLevel.INFO
                }

                evt.message = msg

                addLogcatBreadcrumbs(evt)
                Sentry.captureEvent(evt)
            }
        }
    }
}
