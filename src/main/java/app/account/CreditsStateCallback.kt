package app.account

/**
 * The passes screen as its presenter sees it: each state it reports becomes the screen's state.
 */
interface CreditsStateCallback {
    var state: CreditsState
}
