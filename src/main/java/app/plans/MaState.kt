package app.plans

import app.ui.base.BaseFragment

/**
 * A membership screen as PlanFragmentModule binds it: the fragment is also its own [MaItem].
 */
abstract class MaState : BaseFragment(), MaItem
