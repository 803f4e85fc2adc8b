/*
 * Binds a cancellation policy row whose text opens and closes on a tap. The open state lives only
 * in the policy view's visibility, never in the component. It survives a rebind of the same item
 * but resets when a different item is bound.
 */
package app.ui.components

import analytics.EventAnalytics
import analytics.TapEvent
import android.view.View
import android.widget.TextView
import app.chat.DeviceMetrics
import androidx.core.view.isVisible
import com.caldano.gfxfit.R
import logging.Logger
import recycler.BaseViewHolder

/**
 * Shows a [MembershipCancellationPolicyComponent]: a title row that opens and closes the policy text.
 */
class MembershipCancellationPolicyViewHolder(
    view: View,
    screenMetrics: DeviceMetrics,
    private val eventAnalytics: EventAnalytics
) : BaseViewHolder<MembershipCancellationPolicyComponent>(view) {
    private val titleView: TextView = view.findViewById(R.id.text_cancellation_policy_title)
    private val policyView: TextView = view.findViewById(R.id.text_cancellation_policy)

    init {
        Logger.created { "density=${screenMetrics.density}" }
    }

    override fun bind(previous: MembershipCancellationPolicyComponent?, current: MembershipCancellationPolicyComponent) {
        Logger.trace { "current=${current.id}" }
        titleView.setText(R.string.membership_cancellation_policy)
        policyView.text = current.policy
        // Collapses the text when the bound id changes, for example on the first bind (previous is
        // null) or for another membership's policy. A rebind with the same id leaves the row as it
        // was.
        if (previous?.id != current.id) policyView.isVisible = false
        itemView.setOnClickListener {
            // The logged value is the state the tap is about to set, read before the flip.
            Logger.info { "CLICK: cancellation policy, open=${!policyView.isVisible}" }
            eventAnalytics.trackTap(TapEvent.ACCOUNT_MEMBERSHIP_CANCELLATION_POLICY_TAPPED)
            // Flips the view directly; no event reports the new state.
            policyView.isVisible = !policyView.isVisible
        }
    }
}
