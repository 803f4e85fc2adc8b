package app.profile

import app.state.StateCallback
import app.ui.base.BaseFragment

/**
 * A profile screen as FragmentStateModule binds it: the fragment is also its own state callback.
 */
abstract class ProfileState : BaseFragment(), StateCallback
