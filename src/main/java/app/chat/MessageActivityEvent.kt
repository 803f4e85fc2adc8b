package app.chat

import logging.Logger

/**
 * A message for the screen that is showing, sent through the activity's event relay. A check-in
 * started from the upcoming reservations list marks its message [isForUpcomingScreen]: that list
 * shows it and the home screen ignores it.
 */
data class MessageActivityEvent(
    override val key: String,
    val isForUpcomingScreen: Boolean = false
) : KeyedItem(key) {
    init {
        Logger.created()
    }

    /** True when the message belongs to the upcoming reservations list, not to home. */
    val isIgnored: Boolean get() = isForUpcomingScreen
}
