package app.account

/**
 * The change-password screen as its state machine sees it: each state it reports becomes the
 * screen's state.
 */
interface CardPresenter {
    var state: ChangePasswordState

    fun onStateChanged(state: ChangePasswordState) {
        this.state = state
    }
}
