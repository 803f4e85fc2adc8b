/*
 * Builds a bottom tab bar in onCreate from the stored fifth-tab settings and turns each tab tap
 * into an activity launch. A fifth-tab tap goes either to a picker fragment shown through the
 * navigator or to a single-tab activity. Subclasses supply the layout placed in the tab container
 * and their menu position. The first tab's icon is replaced by a logo loaded through the Picasso
 * wrapper into a Target, with the house drawable as fallback. onCreate must run before any tap,
 * Target callback or fifth-tab opening, since they all use the lateinit tabBar.
 */
package com.caldano.gritty.ui.navigation

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import analytics.EventAnalytics
import analytics.TapEvent
import app.chat.SnackbarUtils
import app.chat.getTabIconRes
import fifthtab.MultipleFifthTabFragment
import logging.Logger
import app.messages.PicassoWrapper
import app.ui.base.AuthGuardActivity
import app.ui.base.BaseInjectActivity
import app.ui.base.LayoutResProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.caldano.gfxfit.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import javax.inject.Inject
import preferences.FifthTabPersistence
import preferences.ThemePersistence

abstract class TabBarActivity : BaseInjectActivity(R.layout.activity_tab_bar), LayoutResProvider {

    /**
     * Layout inflated into the tab container.
     */
    abstract val tabLayoutId: Int

    @Inject
    internal lateinit var eventAnalytics: EventAnalytics

    @Inject
    internal lateinit var themePersistence: ThemePersistence

    @Inject
    internal lateinit var picassoWrapper: PicassoWrapper

    @Inject
    internal lateinit var fifthTabPersistence: FifthTabPersistence

    @Inject
    internal lateinit var navigator: Navigator

    lateinit var tabBar: BottomNavigationView
    lateinit var tabBarContainer: FrameLayout

    abstract val tabBarMenuPosition: Int

    /** This tab's activity class, handed to the fifth tab so it can return here. */
    private val activityName: String get() = this::class.java.name

    /**
     * Kept in a field so the Target stays strongly referenced while the load runs, because Picasso
     * holds targets only weakly.
     */
    private val tabIconTarget = object : Target {
        init {
            Logger.created()
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            Logger.trace()
            // Any load failure puts the default house icon back on the first tab.
            tabBar.menu.getItem(0).setIcon(R.drawable.ic_house)
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            Logger.trace()
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            with(Logger) {
                trace()
                if (bitmap != null) {
                    // The icon is set inside the takeIf check itself. The house drawable is
                    // applied only if that setIcon call returns null.
                    BitmapDrawable(resources, bitmap)
                        .takeIf { tabBar.menu.getItem(0).setIcon(it) != null }
                        ?: tabBar.menu.getItem(0).setIcon(R.drawable.ic_house)
                } else {
                    tabBar.menu.getItem(0).setIcon(R.drawable.ic_house)
                }
            }
        }
    }

    /**
     * Specialized handling for clicks on the 5th tab.<br/><br/>
     *
     * 1. If there is more than one fifth tab, show the MultipleFifthTabFragment on this activity.<br/>
     * 2. If there is only one fifth tab, show the FifthTabActivity with that single tab.
     */
    private fun openFifthTab() {
        with(Logger) {
            trace()
            val activeTabFromActivity = activityName
            // With two or more stored tabs the picker fragment is shown; with one or zero the
            // single-tab activity is launched.
            if (fifthTabPersistence.tabCount > 1) {
                debug { "showing multipleFifthTabFragment" }
                // The stored active tab is cleared before the picker opens, so a later single-tab
                // launch reads index 0 unless a tab is stored again.
                FifthTabPersistence.setActiveTab(null)
                navigator.show(MultipleFifthTabFragment(activeTabFromActivity))
            } else {
                debug { "using FifthTabActivity" }
                val opts = Bundle().apply {
                    // A missing active tab becomes index 0, for example right after the
                    // multiple-tab branch has cleared it.
                    putInt(
                        "ACTIVE_TAB_INTEGRATION_INDEX_KEY",
                        FifthTabPersistence.getActiveTab() ?: 0
                    )
                    // Passes this activity's class name so the fifth tab knows which tab it was
                    // opened from.
                    putString("ACTIVE_TAB_FROM_ACTIVITY", activeTabFromActivity)
                }
                navigateToTab(FifthTabActivity::class.java.name, opts)
            }
        }
    }

    /**
     * General API to launch an activity by its class name.<br/><br/>
     *
     * Does not use Navigator.
     */
    fun navigateToTab(activityClassName: String, opts: Bundle? = null) {
        Logger.trace()
        val activityIntent = Intent().apply {
            setClassName(this@TabBarActivity, activityClassName)
            // REORDER_TO_FRONT brings an already running instance of the target activity forward
            // instead of starting a new one. NO_ANIMATION suppresses the transition, so tab
            // switches look instant.
            flags = Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            opts?.let { putExtras(it) }
        }
        Logger.debug { "startActivity($activityIntent) GenericTabActivity" }
        startActivity(activityIntent)
    }

    /**
     * Returns false for every tab it handles and for unknown ids, so the view does not move its
     * selection to the tapped item. It returns true only when an AuthGuardActivity reselects its
     * own tab.
     */
    private fun onTabSelected(item: MenuItem) = run {
        Logger.debug { "CLICK: Tab, item=${item.itemId}" }

        // Runs when the already checked tab is tapped again. An AuthGuardActivity pops its
        // fragments back to the root entry and stops there. Other activities call onBackPressed
        // and then still fall through to the when below, which relaunches that tab.
        if (item.isChecked) {
            Logger.debug { "$item isChecked, tabBarMenuPosition=$tabBarMenuPosition" }

            if(this@TabBarActivity is AuthGuardActivity) {
                navigator.popTo("NavigationRootFragmentTag", 0)
                return@run true
            } else {
                onBackPressed()
            }
        }

        when (item.itemId) {
            R.id.navigation_account -> {
                Logger.debug { "R.id.navigation_account" }
                eventAnalytics.trackTap(TapEvent.ACCOUNT_TAB_BAR_TAPPED)
                navigateToTab(AccountActivity::class.java.name)
            }
            R.id.navigation_buy -> {
                Logger.debug { "R.id.navigation_buy" }
                eventAnalytics.trackTap(TapEvent.BUY_TAB_BAR_TAPPED)
                navigateToTab(BuyActivity::class.java.name)
            }
            R.id.navigation_fifth_tab -> {
                Logger.debug { "R.id.navigation_fifth_tab" }
                eventAnalytics.trackTap(TapEvent.FIFTH_TAB_BAR_TAPPED)
                openFifthTab()
            }
            R.id.navigation_home -> {
                Logger.debug { "R.id.navigation_home" }
                eventAnalytics.trackTap(TapEvent.HOME_TAB_BAR_TAPPED)
                navigateToTab(HomeActivity::class.java.name)
            }
            R.id.navigation_schedule -> {
                Logger.debug { "R.id.navigation_schedule" }
                eventAnalytics.trackTap(TapEvent.SCHEDULE_TAB_BAR_TAPPED)
                navigateToTab(ScheduleActivity::class.java.name)
            }
            else -> {
                // Unknown ids are logged and return false, so no launch and no analytics event
                // happen.
                Logger.warn { "UNKNOWN CLICK! item.itemId=${item.itemId}" }
                return@run false
            }
        }

        false
    }

    private fun addTabLayout() {
        with(Logger) {
            trace()
            // Inflating with a null parent ignores the root view's layout_ attributes, so addView
            // applies the container's default params.
            val introLayout = layoutInflater.inflate(tabLayoutId, null)
            tabBarContainer.addView(introLayout)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.trace()
        super.onCreate(savedInstanceState)

        tabBar = findViewById(R.id.tabBar)
        tabBarContainer = findViewById(R.id.tab_container)

        // The menu is cleared first so inflateMenu does not append these items to ones already
        // present.
        tabBar.menu.clear()
        // If the fifth tab is enabled and not dismissed, inflate the matching fifth tab menu
        if (fifthTabPersistence.isEnabled && !fifthTabPersistence.isDismissed) {
            // In the multiple-tab menu the fifth-tab item sits at index 4 and takes its icon from
            // the fixed name with index -1. In the single-tab menu it sits at index 3 and uses the
            // stored icon name with index 0.
            if (fifthTabPersistence.tabCount > 1) {
                val tabIconRes =
                    "window".getTabIconRes(fifthTabPersistence.tabCount, -1)
                tabBar.inflateMenu(R.menu.bottom_nav_multiple_fifth_tab)
                tabBar.menu.getItem(4).title = fifthTabPersistence.title
                tabBar.menu.getItem(4).icon =
                    ResourcesCompat.getDrawable(resources, tabIconRes, null)
            } else {
                val tabIconRes =
                    fifthTabPersistence.iconName.getTabIconRes(fifthTabPersistence.tabCount, 0)
                tabBar.inflateMenu(R.menu.bottom_nav_fifth_tab)
                tabBar.menu.getItem(3).title = fifthTabPersistence.title
                tabBar.menu.getItem(3).icon =
                    ResourcesCompat.getDrawable(resources, tabIconRes, null)
            }
        } else {
            tabBar.inflateMenu(R.menu.bottom_nav)
        }
        // The listener is attached only after the menu is inflated, so it only ever sees the final
        // items.
        tabBar.setOnItemSelectedListener { onTabSelected(it) }

        with(themePersistence) {
            // The house icon is used when no logo URL is stored or when load returns null.
            // Otherwise the Target sets the icon asynchronously, at most 50dp square and never
            // scaled up.
            logoUrl?.let { logoUrl ->
                Logger.debug { "picassoWrapper.load($logoUrl)" }
                picassoWrapper.load(logoUrl)
                    ?.resize(SnackbarUtils.dpToPx(50), SnackbarUtils.dpToPx(50))
                    ?.centerInside()
                    ?.onlyScaleDown()
                    ?.into(tabIconTarget)
                    ?: tabBar.menu.getItem(0).setIcon(R.drawable.ic_house)
            }
                ?: tabBar.menu.getItem(0).setIcon(R.drawable.ic_house)
        }

        // The subclass layout is added after the tab bar is configured.
        addTabLayout()

        // Re-open the fifth tab when the launching intent asks for it
        if (intent.getBooleanExtra("POPUP_MULTIPLE_FIFTH_TABS", false)) {
            Logger.debug { "flag POPUP_MULTIPLE_FIFTH_TABS is set" }
            openFifthTab()
        }
    }
}
