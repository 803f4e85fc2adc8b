package com.caldano.gritty.repository.models

/**
 * What a class card offers the user, worked out by ReservationTimeUtils.getClassState.
 */
enum class ClassState {
    /** Spots are open: the user can reserve. */
    RESERVE,

    /** The user holds a reservation for the class. */
    RESERVED,

    /** The user holds a reservation for a guest only. */
    GUEST_RESERVED,

    /** The user is on the class's waitlist. */
    WAITLISTED,

    /** No spot is left, but the waitlist takes more people. */
    WAITLIST_ONLY,

    /** No spot is left and the waitlist is full too. */
    WAITLIST_FULL,

    /** No spot is left and the class has no waitlist. */
    CLASS_FULL
}
