package app.account

/**
 * The about screen as AboutModule binds it: the fragment itself.
 */
interface AboutView : AboutPresenter
