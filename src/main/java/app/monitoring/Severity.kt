package app.monitoring

/** Where a reported failure came from. */
enum class Severity {
    NETWORK,
    SOURCE,
    CONSOLE,
    LOGGER,
    AGENT,
    WEBVIEW
}
