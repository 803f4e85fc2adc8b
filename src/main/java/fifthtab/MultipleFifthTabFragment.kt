/*
 * Builds the sheet's rows from the tenant config and marks the tab stored as active. Picking a row
 * stores the new active index, tells the fifth-tab screen to show it and brings that screen
 * forward. The binding exists only between onCreateView and onDestroyView. Both injected fields
 * must be set before onViewCreated runs, or reading them throws.
 */
package fifthtab

import analytics.EventAnalytics
import analytics.ScreenViewEvent
import analytics.TapEvent
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat.getTabIconRes
import app.layout.binding.MultipleFifthTabBinding
import app.screen.Screen
import app.tenant.TenantConfigPreferences
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.fifthtab.WebBroadcastReceiver
import com.caldano.gritty.ui.navigation.FifthTabActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.dp
import javax.inject.Inject
import logging.Logger
import preferences.FifthTabPersistence

/**
 * The studio's fifth tabs when there are several: a bottom sheet over the tab bar listing up to
 * four of them. A choice opens it in the fifth-tab screen.
 *
 * [activeTabFromActivity] names the tab activity that opened the sheet.
 */
class MultipleFifthTabFragment(private val activeTabFromActivity: String? = null) : BottomSheetDialogFragment(), Screen {
    init {
        Logger.created { "activeTabFromActivity=$activeTabFromActivity" }
    }

    @Inject
    lateinit var tenantConfigPreferences: TenantConfigPreferences

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    /**
     * Null outside the view's lifetime. It is cleared in onDestroyView so the fragment does not
     * keep views it no longer shows.
     */
    private var binding: MultipleFifthTabBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.lifecycle()
        binding = MultipleFifthTabBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.lifecycle()
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // A null tab list gives no rows. With six tabs only the first four are listed, and
        // getTabIconRes is passed 4 as the count.
        val tabs = tenantConfigPreferences.loadTenantConfig().mobileAppTabs.orEmpty().take(MAX_TABS)
        val activeTab = FifthTabPersistence.getActiveTab()
        tabs.forEachIndexed { index, tab ->
            val row = TextView(requireContext()).apply {
                text = tab.title
                gravity = Gravity.CENTER_VERTICAL
                // At a density of 2.0, 16.dp is 32 px.
                compoundDrawablePadding = 16.dp
                setPadding(16.dp, 16.dp, 16.dp, 16.dp)
                setCompoundDrawablesRelativeWithIntrinsicBounds(getTabIconRes(tab.iconName, tabs.size, index), 0, 0, 0)
                // Each listener keeps its own index, which is the row's place in the trimmed list.
                setOnClickListener { openTab(index) }
            }
            binding.multipleFifthTabBottomsheetList.addView(row)
        }
        // There are four indicators whatever the tab count. An active index outside 0 to 3 leaves
        // them all invisible, but they still take up their space.
        listOf(binding.activeTabOne, binding.activeTabTwo, binding.activeTabThree, binding.activeTabFour)
            .forEachIndexed { index, indicator -> indicator.visibility = if (index == activeTab) View.VISIBLE else View.INVISIBLE }
        eventAnalytics.trackEvent(ScreenViewEvent.MULTIPLE_FIFTH_TAB_BAR_VIEWED)
    }

    /** Makes the tab the active one and shows it: in the fifth-tab screen when it is open, else in a new one. */
    private fun openTab(index: Int) {
        Logger.info { "CLICK: fifth tab $index" }
        eventAnalytics.trackTap(TapEvent.MULTIPLE_FIFTH_TAB_BAR_TAPPED)
        FifthTabPersistence.setActiveTab(index)
        val context = requireContext()
        // Sent before the activity starts, so a fifth-tab screen that is already running can
        // switch to this tab. REORDER_TO_FRONT then brings that instance forward instead of
        // stacking a new one.
        context.sendBroadcast(WebBroadcastReceiver.showTab(context, index))
        startActivity(
            Intent(context, FifthTabActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
        // Closed last, after the context has been used for the broadcast and the start.
        dismiss()
    }

    override fun onDestroyView() {
        Logger.lifecycle()
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** The sheet has room for four tabs. */
        private const val MAX_TABS = 4
    }
}
