package app.account

import app.ui.base.BaseFragment

/**
 * A profile screen as ProfileSubcomponent names its target; the member's profile is edited on
 * PersonalInformationFragment.
 */
abstract class ProfileFragment : BaseFragment()
