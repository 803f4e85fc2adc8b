/*
 * Binds an AccountMembershipComponent. The name and status text come from membershipDisplayUtil,
 * and each bind installs a fresh tap listener tied to the current membership.
 */
package app.ui.components

import analytics.EventAnalytics
import analytics.TapEvent
import android.view.View
import android.widget.TextView
import app.account.MembershipDetailFragment
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.Navigator
import logging.Logger
import membership.ErrorReporter
import recycler.BaseViewHolder

/**
 * Shows an [AccountMembershipComponent]: the membership's name and status; a tap opens its details.
 */
class AccountMembershipViewHolder(
    view: View,
    private val navigator: Navigator,
    private val membershipDisplayUtil: ErrorReporter,
    private val eventAnalytics: EventAnalytics
) : BaseViewHolder<AccountMembershipComponent>(view) {
    private val nameView: TextView = view.findViewById(R.id.text_membership_name)
    private val statusView: TextView = view.findViewById(R.id.text_membership_status)

    init {
        Logger.created()
    }

    override fun bind(previous: AccountMembershipComponent?, current: AccountMembershipComponent) {
        Logger.trace { "current=${current.id}" }
        val membership = current.membership
        // Name and status are worked out from the membership by membershipDisplayUtil, not read
        // directly from fields.
        nameView.text = membershipDisplayUtil.membershipName(membership)
        statusView.text = membershipDisplayUtil.membershipStatus(membership)
        // The listener is replaced on every bind, so a recycled row opens the membership it shows
        // now.
        itemView.setOnClickListener {
            Logger.info { "CLICK: membership ${membership.id} - navigator.push(MembershipDetailFragment)" }
            eventAnalytics.trackTap(TapEvent.MEMBERSHIPS_AND_CREDITS_SELECT_MEMBERSHIP_TAPPED)
            // Name and status are computed again at tap time and passed to the detail screen along
            // with the membership's id and cancellation policy.
            navigator.push(
                MembershipDetailFragment.newInstance(
                    membership.id,
                    membershipDisplayUtil.membershipName(membership),
                    membershipDisplayUtil.membershipStatus(membership),
                    membership.cancellationPolicy
                )
            )
        }
    }
}
