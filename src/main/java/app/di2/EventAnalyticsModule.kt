/*
 * Supplies EventAnalytics as a new AnalyticsTracker built on every call; construction logs through
 * Logger.logInit.
 */
package app.di2

import android.content.Context
import analytics.AnalyticsTracker
import analytics.EventAnalytics
import logging.Logger

class EventAnalyticsModule {
    init {
        Logger.logInit()
    }

    fun provideEventAnalytics(context: Context): EventAnalytics {
        Logger.log()
        return AnalyticsTracker()
    }
}
