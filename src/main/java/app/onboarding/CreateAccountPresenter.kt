package app.onboarding

/**
 * The create-account screen as its state machine sees it: it shows each state reported.
 */
interface CreateAccountPresenter {
    fun render(state: CreateAccountState)
}
