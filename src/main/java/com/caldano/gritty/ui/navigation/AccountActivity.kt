/*
 * Hosts the account tab. It supplies its tab layout and container ids to the base class and pushes
 * AccountFragment when the activity is first created. When the launching intent carries the
 * payment-options value, CreditsFragment is stacked on top. Back presses are delegated to
 * backHandler.
 */
package com.caldano.gritty.ui.navigation

import android.os.Bundle
import androidx.annotation.LayoutRes
import app.account.AccountFragment
import app.account.CreditsFragment
import app.ui.base.AuthGuardActivity
import app.ui.base.BackHandler
import com.caldano.gfxfit.R
import logging.Logger

class AccountActivity : AuthGuardActivity() {

    init {
        Logger.constructed()
    }

    companion object {}

    lateinit var backHandler: BackHandler

    @get:LayoutRes
    override val tabLayoutId: Int
        get() = R.layout.activity_account_tab

    override val tabBarMenuPosition: Int by lazy {
        // Computed lazily, on first read. Example: fifth tab enabled with tabCount 1 gives
        // position 4; enabled with tabCount 2, or disabled, gives 3.
        if (fifthTabPersistence.isEnabled() && fifthTabPersistence.tabCount() <= 1) 4 else 3
    }
    override fun getLayoutResId(): Int = R.id.account_tab_container

    override fun onBackPressed() {
        Logger.debug()
        backHandler.handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug()
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the existing stack, so pushing again would
        // duplicate the root fragment.
        if (savedInstanceState === null) {
            Logger.info { "navigator.push(AccountFragment())" }
            navigator.push(AccountFragment())
        }

        // The extra key is the class's simple name. CreditsFragment is pushed after
        // AccountFragment, so going back from it lands on the account screen.
        if (savedInstanceState === null) when (intent.getStringExtra(AccountActivity::class.java.simpleName)) {
            "AccountActivity_PAYMENT_OPTIONS" -> {
                Logger.info { "PAYMENT_OPTIONS navigator.push(AccountPaymentOptionsFragment())" }
                navigator.push(CreditsFragment())
            }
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
