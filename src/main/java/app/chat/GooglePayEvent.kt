package app.chat

/**
 * What the Google Pay button tells the checkout: show or hide the progress, set Google Pay up
 * again, or that the payment went through.
 */
enum class GooglePayEvent {
    SHOW,
    HIDE,
    INIT_GOOGLE_PAY,
    PAYMENT_SUCCESSFUL
}

/** The name GooglePayCheckoutFragment gives the Google Pay events. */
typealias ViewModelHolder = GooglePayEvent
