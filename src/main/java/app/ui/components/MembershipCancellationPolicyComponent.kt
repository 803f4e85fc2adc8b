package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import logging.Logger

/** A membership's cancellation policy; the row opens to show it. */
@LayoutComponent(R.layout.component_membership_cancellation_policy)
data class MembershipCancellationPolicyComponent(val membershipId: String, val policy: String) : ComponentItem {
    init {
        Logger.created()
    }

    override val id: String get() = "cancellation policy $membershipId"
}
