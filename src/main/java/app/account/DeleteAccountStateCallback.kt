package app.account

/**
 * Receives every DeleteAccountStateMachine state, including Idle after each error.
 */
fun interface DeleteAccountStateCallback {
    fun onStateChanged(deleteAccountState: DeleteAccountState)
}
