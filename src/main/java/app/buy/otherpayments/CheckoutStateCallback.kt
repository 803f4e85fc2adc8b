package app.buy.otherpayments

/**
 * The checkout screen as its state machine sees it: each [CheckoutState] goes to [onStateChanged],
 * which shows it through [state].
 */
interface CheckoutStateCallback {
    var state: CheckoutState

    fun onStateChanged(state: CheckoutState) {
        this.state = state
    }
}
