/*
 * Schedule tab screen at menu position 1: pushes the schedule fragment on a fresh start and relays
 * results of the reserve, buy and add-on flows as events to the injected consumer. A back press
 * first honours a pending backStackTag by popping the navigator to that tag, and otherwise defers
 * to the back handler.
 */
package com.caldano.gritty.ui.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ui.base.AuthGuardActivity
import app.ui.base.BackHandler
import com.caldano.gfxfit.R
import app.chat.AddOnAddedToCart
import app.chat.AddonsFlowSucceeded
import app.chat.BuyFlowSucceeded
import app.chat.Consumer
import app.chat.EmptyState
import app.chat.KeyedItem
import javax.inject.Inject
import logging.Logger
import app.reserve.ScheduleFragment

class ScheduleActivity : AuthGuardActivity() {
    @Inject
    lateinit var backHandler: BackHandler

    @Inject
    lateinit var activityEventSender: Consumer<KeyedItem>

    init {
        Logger.created()
    }

    override val tabLayoutId = R.layout.activity_schedule_tab

    override fun getLayoutResId() = R.id.schedule_tab_container

    override val tabBarMenuPosition: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug()
        super.onCreate(savedInstanceState)

        // Unlike HomeActivity there is no isFinishing check, so the fragment is pushed on any
        // start without saved state.
        if (savedInstanceState == null) {
            Logger.verbose { "navigator.push(ScheduleFragment())" }
            navigator.push(ScheduleFragment())
        }
    }

    override fun onStart() {
        Logger.debug { "tabBarMenuPosition=${tabBarMenuPosition}" }
        super.onStart()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.debug()

        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK is split by request code; any other result code except 9887 is dropped.
        when (resultCode) {
            Activity.RESULT_OK -> {
                Logger.verbose { "Activity.RESULT_OK" }
                when(requestCode) {
                    // reserve flow
                    1203 -> {
                        Logger.verbose { "HomeNavigator.RESERVE_FLOW_REQUEST_CODE postEvent ReserveFlowSucceeded" }
                        // The reserve flow sends the EmptyState object, which carries no message
                        // text, while the other flows send a resolved string.
                        activityEventSender.accept(EmptyState)
                    }
                    // buy flow
                    3252 -> {
                        Logger.verbose { "HomeNavigator.BUY_FLOW_REQUEST_CODE postEvent BuyFlowSucceeded" }
                        val message = getString(R.string.purchase_successful)
                        activityEventSender.accept(BuyFlowSucceeded(message))
                    }
                    // add-ons flow
                    8902 -> {
                        Logger.verbose { "HomeNavigator.ADD_ONS_FLOW_REQUEST_CODE postEvent AddonsFlowSucceeded" }
                        val message = getString(R.string.addon_purchase_success)
                        activityEventSender.accept(AddonsFlowSucceeded(message))
                    }
                }
            }
            // add-on added to cart
            9887 -> {
                Logger.verbose { "ADD_ON_ADDED_TO_CART postEvent AddOnAddedToCart" }
                // Matched as a result code, so any request that returns 9887 produces this event,
                // without needing RESULT_OK.
                val message = getString(R.string.addon_added_to_cart_msg)
                activityEventSender.accept(AddOnAddedToCart(message))
            }
        }
    }

    override fun onBackPressed() {
        Logger.debug()
        // Read into a local once so the null check and the popTo call use the same value of the
        // shared static field.
        val tagToPopTo = backStackTag
        if (tagToPopTo != null) {
            navigator.popTo(tagToPopTo, 1)
            // Cleared after a single use, so only this back press pops to the tag and later ones
            // go to the back handler.
            backStackTag = null
        } else backHandler.handleBackPress()
    }

    // Up navigation is handled like a back press
    override fun onSupportNavigateUp(): Boolean {
        Logger.debug()
        return backHandler.handleBackPress()
    }
}
