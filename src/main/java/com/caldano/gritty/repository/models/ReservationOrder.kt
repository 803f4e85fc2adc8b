package com.caldano.gritty.repository.models

/**
 * Sort order asked of the server for a list of reservations.
 */
enum class ReservationOrder {
    /** Earliest class start first. */
    CLASS_START_TIME_ASC,

    /** Latest class start first. */
    CLASS_START_TIME_DESC
}
