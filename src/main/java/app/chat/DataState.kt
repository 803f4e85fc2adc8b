package app.chat

import logging.Logger

/** What the check-in success dialog asks its state machine to load: one reservation. */
data class DataState(val reservationId: String) {
    init {
        Logger.created()
    }
}
