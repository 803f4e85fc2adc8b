package app.account

/**
 * The personal information screen as LoginModule binds it: the fragment is also its presenter's
 * [ViewModelStore].
 */
abstract class LoginState : AccountState(), ViewModelStore
