package app.account

import app.ui.base.BaseFragment

/**
 * The personal information screen as ScreenModule2 binds it: the fragment is also the
 * [ResultCallback] its results go to (see PersonalInformationFragment).
 */
abstract class AccountState : BaseFragment(), ResultCallback
