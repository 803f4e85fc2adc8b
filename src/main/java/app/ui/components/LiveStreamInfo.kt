package app.ui.components

import logging.Logger

/**
 * How a reservation reaches its class's live stream: its link while the stream's window is open,
 * else when the window opens.
 */
sealed class LiveStreamInfo {
    init {
        Logger.trace()
    }

    data class Url(val url: String) : LiveStreamInfo()

    data class BookingWindow(val window: String?) : LiveStreamInfo()
}
