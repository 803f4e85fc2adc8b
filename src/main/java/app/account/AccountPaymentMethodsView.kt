package app.account

/**
 * The payment-methods screen as its presenter sees it: each state it reports becomes the screen's
 * state.
 */
interface AccountPaymentMethodsView {
    var state: PaymentMethodsState
}
