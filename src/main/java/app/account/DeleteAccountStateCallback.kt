package app.account

/**
 * Receives every DeleteAccountStateMachine state, including Idle after each error.
 */
interface DeleteAccountStateCallback {
    /** The screen's current state; each state received becomes it. */
    var state: DeleteAccountState

    fun onStateChanged(deleteAccountState: DeleteAccountState) { state = deleteAccountState }
}
