package app.ui.components

/**
 * Item type for performanceExpandedEventSender: the performance tracking section of the tracking
 * settings was opened or closed.
 */
enum class BookingResponseMapper {
    EXPANDED,
    COLLAPSED,
}

/**
 * Item type for strictlyNecessaryExpandedEventSender: the strictly necessary section of the
 * tracking settings was opened or closed.
 */
enum class CheckoutViewModel {
    EXPANDED,
    COLLAPSED,
}
