package app.monitoring

/** The kind of user action a telemetry event records. */
enum class AppComponent {
    TAP,
    SCROLL,
    SWIPE,
    CLICK,
    BACK,
    CUSTOM
}
