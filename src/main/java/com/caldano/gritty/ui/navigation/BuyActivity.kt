/*
 * Hosts the buy tab. It pushes a BuyFragment without a back button when the activity is first
 * created, and it handles the result of the buy flow. A result with request code 3252 and
 * RESULT_OK resets the navigator to its root screen and sends a BuyFlowSucceeded event carrying a
 * localized success message. Back presses are delegated to backHandler.
 */
package com.caldano.gritty.ui.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import app.ui.base.AuthGuardActivity
import app.ui.base.BackHandler
import app.buy.otherpayments.BuyFragment
import com.caldano.gfxfit.R
import app.chat.BuyFlowSucceeded
import app.chat.Consumer
import app.chat.KeyedItem
import logging.Logger

class BuyActivity : AuthGuardActivity() {
    init {
        Logger.constructed()
    }

    lateinit var backHandler: BackHandler
    lateinit var activityEventSender: Consumer<KeyedItem>

    @get:LayoutRes
    override val tabLayoutId: Int
        get() = R.layout.activity_buy_tab

    /**
     * The tab position here is fixed, unlike a tab whose position depends on the fifth-tab
     * settings.
     */
    override val tabBarMenuPosition: Int = 2
    override fun getLayoutResId(): Int = R.id.buy_tab_container

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.debug()
        super.onActivityResult(requestCode, resultCode, data)

        // request code of the buy flow
        if (requestCode == 3252) {
            Logger.info { "HomeNavigator.BUY_FLOW_REQUEST_CODE" }

            if (resultCode == Activity.RESULT_OK) {
                Logger.info { "Activity.RESULT_OK" }

                // The navigation is deferred until the activity is started, because
                // onActivityResult can arrive before onStart. The event below is therefore sent
                // first, before the stack is reset.
                lifecycleScope.launchWhenStarted {
                    Logger.info { "navigator.popToRoot()" }
                    navigator.returnToRoot()
                }

                Logger.info { "postEvent BuyFlowSucceeded" }
                // Sent right away, whether or not the root navigation has run yet.
                activityEventSender.accept(BuyFlowSucceeded(getString(R.string.purchase_successful)))
            }
        }
    }

    override fun onBackPressed() {
        Logger.debug()
        backHandler.handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug()
        super.onCreate(savedInstanceState)

        // Only on first creation; a restored state already holds the fragment stack.
        if (savedInstanceState === null) {
            Logger.info { "navigator.push(BuyFragment(showBackButton = false))" }
            navigator.push(BuyFragment.newInstance(showBackButton = false))
        }
    }

    override fun onStart() {
        Logger.debug { "tabBarMenuPosition=$tabBarMenuPosition" }
        super.onStart()
    }

    override fun handleBackPress(): Boolean {
        Logger.debug()
        return backHandler.handleBackPress()
    }
}
