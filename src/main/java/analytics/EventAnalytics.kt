package analytics

/**
 * Records what the user views, taps and completes. Implementations supply the four track* calls;
 * the other names are the forms the screens call, each handing on to one of them.
 */
interface EventAnalytics {

    fun trackEvent(event: ScreenViewEvent)

    fun trackTap(event: TapEvent, data: AnalyticsData? = null)

    fun trackSuccess(event: SuccessEvent)

    fun setTrackingEnabled(value: Boolean)

    /** A screen was viewed. */
    fun track(event: ScreenViewEvent) = trackEvent(event)

    /** A tap, with optional data. */
    fun track(event: TapEvent, data: AnalyticsData? = null) = trackTap(event, data)

    fun logTap(event: TapEvent) = trackTap(event, null)

    fun logEvent(event: TapEvent) = trackTap(event, null)

    fun logUxTap(event: TapEvent) = trackTap(event, null)

    fun captureProductEvent(event: TapEvent) = trackTap(event, null)

    fun logTapWithData(event: TapEvent, data: AnalyticsData) = trackTap(event, data)

    fun logSuccess(event: SuccessEvent) = trackSuccess(event)
}
