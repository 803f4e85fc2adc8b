package app.account

import app.ui.base.BaseFragment

/**
 * A sign-in screen inside the app, as LoginSubcomponent names its target; signing in happens in
 * the browser (WelcomeActivity), so no screen is one.
 */
abstract class LoginFragment : BaseFragment()
