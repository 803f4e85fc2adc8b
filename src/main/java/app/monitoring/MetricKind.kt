package app.monitoring

/** The kind of resource a recorded metric measures. */
enum class MetricKind {
    BEACON,
    FETCH,
    XHR,
    DOCUMENT,
    NATIVE,
    IMAGE,
    JS,
    FONT,
    CSS,
    MEDIA,
    OTHER,
    UNKNOWN
}
