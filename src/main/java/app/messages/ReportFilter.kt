package app.messages

/**
 * Whether a logged error is worth sending to Sentry: not when it has no text, nor when it only
 * says that a coroutine was cancelled, which happens whenever a screen closes mid-request.
 */
fun isReportable(message: String): Boolean {
    return message.isNotBlank() && !message.contains("was cancelled")
}
