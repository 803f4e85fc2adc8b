/*
 * Holds one name/value string pair for analytics calls and traces each construction.
 */
package analytics

import logging.Logger

data class AnalyticsData(val name: String, val value: String) {
  init {
    Logger.trace()
  }
}
