package app.account

/**
 * The purchases screen as its state machine sees it: each state it reports becomes the screen's
 * state.
 */
interface CheckoutFlowState {
    var state: AccountPurchasesState
}
