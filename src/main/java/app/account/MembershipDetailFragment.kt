/*
 * Shows a single membership entirely from the arguments set by newInstance, without loading
 * anything. The name becomes the toolbar title and a header row, and the status becomes a second
 * row. The cancellation policy row appears only when a policy was passed and the feature flag is
 * on. The binding exists only between onCreateView and onDestroyView, and the `!!` accesses rely
 * on that window.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.AddonsAdapter
import app.layout.binding.AllPurchasesBinding
import app.messages.withArguments
import app.screen.Screen
import app.ui.adapter.ComponentItem
import app.ui.components.ComponentViewHolderFactory
import app.ui.components.MembershipCancellationPolicyComponent
import app.ui.items.Header
import com.caldano.gfxfit.R
import com.caldano.gritty.analytics.ViewEventLogger
import featureflags.FeatureFlags
import javax.inject.Inject
import logging.Logger
import plan.PlanState
import profile.ProfileItem

/**
 * One membership of the member: its name and status, and its cancellation policy when the studio
 * has one and the showMembershipCancellationPolicy flag is on.
 */
class MembershipDetailFragment : PlanState(), Screen, ProfileItem {
    init {
        Logger.created()
    }

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var eventLogger: ViewEventLogger

    /**
     * Non-null only from onCreateView until the end of onDestroyView.
     */
    private var binding: AllPurchasesBinding? = null

    /**
     * Lazy, so componentFactory is read only when the adapter is first used in onViewCreated,
     * after injection has set it.
     */
    private val adapter by lazy { AddonsAdapter(componentFactory) }

    override val titleRes: Int = R.string.membership_details

    override val isToolbarShown: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.lifecycle()
        binding = AllPurchasesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.lifecycle()
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        // A missing id or name becomes an empty string. The policy stays nullable, so its absence
        // can be detected below.
        val id = arguments.getString(ID_KEY).orEmpty()
        val name = arguments.getString(NAME_KEY).orEmpty()
        val policy = arguments.getString(POLICY_KEY)
        binding!!.toolbar.toolbarTitle.text = name
        binding!!.recyclerView.adapter = adapter
        val items = mutableListOf<ComponentItem>(
            Header("membership $id", name, style = R.style.Header4),
            Header("membership $id status", arguments.getString(STATUS_KEY).orEmpty())
        )
        // Both conditions are needed. For example, a policy of "" with the flag on, or a real
        // policy with the flag off, adds no policy row.
        if (!policy.isNullOrEmpty() && featureFlags.getMembershipCancellationPolicyValue()) {
            items.add(MembershipCancellationPolicyComponent(id, policy))
        }
        adapter.setComponents(items)
    }

    override fun onDestroyView() {
        Logger.lifecycle()
        // The adapter is a fragment property that outlives the view, so it is detached here before
        // the binding is dropped.
        binding!!.recyclerView.adapter = null
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val ID_KEY = "MembershipDetailFragment_ID_KEY"
        private const val NAME_KEY = "MembershipDetailFragment_NAME_KEY"
        private const val STATUS_KEY = "MembershipDetailFragment_STATUS_KEY"
        private const val POLICY_KEY = "MembershipDetailFragment_POLICY_KEY"

        /**
         * cancellationPolicy may be null. onViewCreated treats a null policy and an empty policy
         * alike, adding no policy row.
         */
        fun newInstance(id: String, name: String, status: String, cancellationPolicy: String?): MembershipDetailFragment =
            MembershipDetailFragment().withArguments(
                ID_KEY to id,
                NAME_KEY to name,
                STATUS_KEY to status,
                POLICY_KEY to cancellationPolicy
            )
    }
}
