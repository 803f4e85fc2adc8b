/*
 * Declares the telemetry calls the app reports through: events and actions tied to an
 * AppComponent, plain messages, failures and exceptions with a severity, resource starts, view
 * stops and metrics. Every call takes an attribute map, and startResource and stopView default it
 * to empty.
 */
package app.monitoring

interface Telemetry {
    fun logEvent(component: AppComponent, event: String, attributes: Map<String, Any>)
    fun startResource(
        name: String,
        type: String,
        id: String,
        attributes: Map<String, Any> = emptyMap()
    )
    fun logMessage(message: Any, tag: String, attributes: Map<String, Any>)
    fun logFailure(
        message: String,
        origin: Int?,
        severity: String,
        tag: Severity,
        error: Throwable,
        attributes: Map<String, Any>
    )
    fun recordEvent(component: AppComponent, event: String, attributes: Map<String, Any>)

    fun logException(
        message: String,
        severity: Severity,
        error: Throwable?,
        attributes: Map<String, Any>
    )

    fun stopView(
        view: Any,
        attributes: Map<String, Any> = emptyMap()
    )
    fun trackAction(
        component: AppComponent,
        action: String,
        attributes: Map<String, Any>
    )
    /**
     * Both value and timestampMs are nullable, so a metric can be recorded with neither.
     */
    fun recordMetric(
        name: String,
        value: Int?,
        timestampMs: Long?,
        kind: MetricKind,
        attributes: Map<String, Any>
    )
}
