/*
 * Implements EventAnalytics by passing each argument to Logger.log as a message lambda and doing
 * nothing more; enum events print by constant name in that message, not by title.
 */
package analytics

import logging.Logger

class AnalyticsTracker : EventAnalytics {

  init {
    Logger.trace()
  }

  override fun trackEvent(event: ScreenViewEvent) {
    Logger.log { "UNUSED: event=$event" }
  }

  /**
   * The data argument is left out of the logged message.
   */
  override fun trackTap(event: TapEvent, data: AnalyticsData?) {
    Logger.log { "UNUSED: event=$event" }
  }

  override fun trackSuccess(event: SuccessEvent) {
    Logger.log { "UNUSED: event=$event" }
  }

  override fun setTrackingEnabled(value: Boolean) {
    Logger.log { "UNUSED: value=$value" }
  }
}
