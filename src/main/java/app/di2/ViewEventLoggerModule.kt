/*
 * Builds a ViewEventLogger from a screen's view event, the analytics sink and that screen's
 * lifecycle. Each call constructs a new logger and keeps no state.
 */
package app.di2

import analytics.EventAnalytics
import analytics.ScreenViewEvent
import androidx.lifecycle.Lifecycle
import com.caldano.gritty.analytics.ViewEventLogger

/** Builds a screen's view-event logger (ViewEventLoggerFactory, ViewEventLoggerFactory2). */
class ViewEventLoggerModule {
    fun provideViewEventLogger(event: ScreenViewEvent, eventAnalytics: EventAnalytics, lifecycle: Lifecycle): ViewEventLogger =
        ViewEventLogger(event, eventAnalytics, lifecycle)
}
