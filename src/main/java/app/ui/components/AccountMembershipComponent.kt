/*
 * Wraps one Membership as a list row. The row's id comes from the membership's id, so list updates
 * match rows by membership; for example, membership id "m1" gives the row id "membership m1".
 */
package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Membership
import logging.Logger

/** A membership of the account, in the passes list. */
@LayoutComponent(R.layout.component_account_membership)
data class AccountMembershipComponent(val membership: Membership) : ComponentItem {
    init {
        Logger.created()
    }

    override val id: String get() = "membership ${membership.id}"
}
