package app.googlepay

/** The Google Pay button as its state machine sees it: it shows each [state] set. */
interface TorraTroAction {
    var state: GooglePayCheckoutState
}
