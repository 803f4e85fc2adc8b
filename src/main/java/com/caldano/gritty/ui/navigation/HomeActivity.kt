/*
 * Home tab screen at menu position 0: on a fresh start it pushes the home fragment, and on every
 * onStart it runs a one-time forced logout for members who have not had one yet. Results of child
 * flows arrive through onActivityResult and become message events sent to the injected consumer,
 * with text taken from string resources. Back and Up presses both go to the injected back handler.
 */
package com.caldano.gritty.ui.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ui.base.AuthGuardActivity
import app.ui.base.BackHandler
import com.caldano.gfxfit.R
import app.tenant.TenantConfigPreferences
import app.chat.AddOnAddedToCart
import app.chat.AddonsFlowSucceeded
import app.chat.BuyFlowSucceeded
import app.chat.Consumer
import app.chat.KeyedItem
import app.chat.ReservationCancelled
import app.home.HomeFragment
import javax.inject.Inject
import logging.Logger
import app.messages.CommitMode
import app.messages.KeyValueMessage
import app.messages.PreferenceCommitEvent

class HomeActivity : AuthGuardActivity() {
    @Inject
    lateinit var backHandler: BackHandler

    @Inject
    lateinit var activityEventSender: Consumer<KeyedItem>

    init {
        Logger.created()
    }

    override val tabLayoutId = R.layout.activity_home_tab

    /**
     * Returns a view id from R.id, the container inside tabLayoutId, rather than a layout
     * resource.
     */
    override fun getLayoutResId() = R.id.home_tab_container

    override val tabBarMenuPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug()
        super.onCreate(savedInstanceState)

        // Pushes only on a fresh start of a signed-in member (a signed-out start is already
        // finishing on its way to Welcome). After recreation with saved state the push is skipped,
        // so the start fragment is not pushed a second time.
        if (savedInstanceState == null && !isFinishing) {
            Logger.verbose { "navigator.push(HomeFragment())" }
            navigator.push(HomeFragment())
        }
    }

    override fun onStart() {
        Logger.debug { "tabBarMenuPosition=${tabBarMenuPosition}" }
        super.onStart()
        // Checked on every start, not only on create, so a member coming back from the background
        // is caught too; once the flag is stored the check only logs.
        forceLogoutIfNeeded()
    }

    fun forceLogoutIfNeeded() {
        Logger.debug { "FORCE-LOGOUT: checking.." }
        val sharedPreferences = preferenceHelper.getSharedPreferences(preferenceHelper.getPreferencesName())
        val isForceLogoutDoneKey = TenantConfigPreferences.isForceLogoutDoneKey
        // A missing key reads as false, so an install that never stored the flag counts as not yet
        // logged out.
        val isForceLogoutDone = sharedPreferences.getBoolean(isForceLogoutDoneKey, false)
        Logger.debug(message = KeyValueMessage(isForceLogoutDoneKey, isForceLogoutDone))
        if (!isForceLogoutDone) {
            Logger.verbose { "FORCE-LOGOUT: this is an existing user that has not been force logged out yet." }
            // Fixed to COMMIT, so the flag is written synchronously before the navigator is
            // touched, and the next onStart already reads true, which keeps the logout from
            // repeating.
            val commitMode = CommitMode.COMMIT
            Logger.debug(message = PreferenceCommitEvent(commitMode))
            val editor = sharedPreferences.edit()
            Logger.verbose { "FORCE-LOGOUT: set IS_FORCE_LOGOUT_DONE flag to 'true'" }
            editor.putBoolean(TenantConfigPreferences.isForceLogoutDoneKey, true)
            when (commitMode) {
                CommitMode.APPLY -> editor.apply()
                CommitMode.COMMIT -> editor.commit()
                else -> Unit
            }
            // The flag is already stored by now, so if navigation fails or the process dies here,
            // the logout is not attempted again.
            navigator.reset()
            Logger.verbose { "FORCE-LOGOUT: do LOG_OUT - navigator.restartApplication()" }
            navigator.goBack()
        } else Logger.verbose { "FORCE-LOGOUT: the IS_FORCE_LOGOUT_DONE flag is already set 'true'" }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.debug()

        super.onActivityResult(requestCode, resultCode, data)

        // Dispatch is on the result code first; only RESULT_OK looks at which request it answers,
        // and unknown request codes are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                Logger.verbose { "Activity.RESULT_OK" }
                when(requestCode) {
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
                    // reservation details: the reservation was cancelled
                    1204 -> activityEventSender.accept(ReservationCancelled(getString(R.string.reservation_cancelled_msg)))
                }
            }
            // add-on added to cart
            9887 -> {
                // Matches 9887 as a result code, not a request code, so it fires for whichever
                // request returned that value.
                Logger.verbose { "ADD_ON_ADDED_TO_CART postEvent addOnAddedToCart" }
                val message = getString(R.string.addon_added_to_cart_msg)
                activityEventSender.accept(AddOnAddedToCart(message))
            }
        }
    }

    /**
     * super is not called, so the default finish never runs and the back handler alone decides
     * what a back press does; unlike ScheduleActivity, backStackTag is not consulted here.
     */
    override fun onBackPressed() {
        Logger.debug()
        backHandler.handleBackPress()
    }

    // Up navigation is handled like a back press
    override fun onSupportNavigateUp(): Boolean {
        Logger.debug()
        return backHandler.handleBackPress()
    }
}
