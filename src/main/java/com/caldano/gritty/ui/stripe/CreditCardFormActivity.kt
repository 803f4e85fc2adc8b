/*
 * Hosts the credit card form screen. onCreate reads four launch extras and, on first creation
 * only, builds the form fragment through ReserveRouter and pushes it with the injected navigator.
 * Back presses arriving through onBackPressed or handleBackPress both go to the injected
 * backHandler, and activity results are forwarded to stripeManager.
 */
package com.caldano.gritty.ui.stripe

import android.content.Intent
import android.os.Bundle
import otherpayments.ReserveRouter
import app.ui.base.BackHandler
import app.ui.base.BaseInjectActivity
import app.ui.base.LayoutResProvider
import stripe.StripeManager
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.Navigator
import javax.inject.Inject
import logging.Logger

class CreditCardFormActivity : BaseInjectActivity(R.layout.activity_credit_card_form),
    LayoutResProvider {
    companion object {}

    init {
        Logger.trace()
    }

    private val containerId = R.id.credit_card_form_container
    /**
     * Returns the id of the form container view, which is held in containerId.
     */
    override fun getLayoutResId(): Int {
        return containerId
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var backHandler: BackHandler

    @Inject
    lateinit var stripeManager: StripeManager

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.debug {
            "requestCode=$requestCode, " +
                    "resultCode=$resultCode, " +
                    "data=$data"
        }
        super.onActivityResult(requestCode, resultCode, data)
        // Only requestCode and data are forwarded to stripeManager; resultCode is logged but not
        // passed on.
        stripeManager.onActivityResult(requestCode, data)
    }

    override fun onBackPressed() {
        Logger.debug()
        backHandler.handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug()
        super.onCreate(savedInstanceState)



        // Each extra is force-unwrapped, so launching without extras, or without the title, button
        // state or save-card option, throws; a missing SHOW_BACK_BUTTON_KEY alone just reads as
        // false.
        val showBackButton = intent.extras!!.getBoolean("SHOW_BACK_BUTTON_KEY")
        val title = intent.extras!!.getString("TITLE_KEY")!!
        val buttonState = intent.extras!!.getParcelable<ReserveRouter.ButtonState>("BUTTON_STATE_KEY")!!
        val saveCardOption = intent.extras!!.getParcelable<ReserveRouter.SaveCardOption>("SAVE_CARD_OPTION_KEY")!!

        // The push is skipped when state is being restored, so recreating the activity does not
        // add a second form fragment.
        if (savedInstanceState == null) {
            Logger.verbose { "navigator.push(CreditCardFormFragment)" }

            val fragment = ReserveRouter.creditCardFormFragment(
                showBackButton,
                title,
                buttonState,
                saveCardOption
            )

            navigator.push(fragment)
        }
    }


    override fun handleBackPress(): Boolean {
        Logger.debug()
        return backHandler.handleBackPress()
    }
}
