/*
 * Activity that hosts the buy flow and routes its inputs to the injected collaborators. onCreate
 * requires a BuyFlowInitState extra and passes it to navigator.openLink. Activity results follow
 * one of two paths: a one-time credit card result pops the payment methods screen and posts the
 * card to oneTimePaymentEventRelay, and every other result goes to stripeManager. A back press
 * first uses a tag stored in BackStackTagHolder, if one is set, and otherwise falls back to
 * backHandler.
 */
package com.caldano.gritty.ui.buy

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.ui.navigation.BackStackTagHolder
import com.caldano.gritty.ui.navigation.Navigator
import buy.BuyFlowInitState
import buy.OneTimePaymentEventRelay
import stripe.StripeManager
import app.ui.base.BackHandler
import app.ui.base.BaseInjectActivity
import app.ui.base.LayoutResProvider
import logging.Logger
import javax.inject.Inject

class BuyFlowActivity(
    private val containerId: Int = R.id.reserve_flow_container
) : BaseInjectActivity(R.layout.activity_buy_flow), LayoutResProvider {

    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var backHandler: BackHandler
    @Inject
    lateinit var stripeManager: StripeManager
    @Inject
    lateinit var oneTimePaymentEventRelay: OneTimePaymentEventRelay

    init {
        Logger.info()
    }

    /**
     * Returns the flow's container view id, not the layout passed to the base class.
     */
    override fun getLayoutResId(): Int =
        containerId

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.debug { "requestCode=$requestCode, resultCode=$resultCode, data=$data" }
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 34225 carries a one-time card under the extra key below; any other code
        // goes to stripeManager.
        if (requestCode == 34225) {
            Logger.verbose { "CreditCardFormActivity.REQUEST_CODE" }
            data?.getParcelableExtra<CreditCard>("CreditCardFormActivity_ONE_TIME_CREDIT_CARD_KEY")
                ?.let {
                    // The pop and the post wait until the lifecycle is at least STARTED, so the
                    // fragment back stack is only changed while the activity is started.
                    lifecycleScope.launchWhenStarted {
                        Logger.verbose { "navigator.popTo(PaymentMethodsFragment.TAG, POP_BACK_STACK_INCLUSIVE)" }
                        // Pops up to and including the PaymentMethodsFragment_TAG entry before the
                        // card is posted, so the card event arrives after that screen has left the
                        // stack.
                        navigator.popTo("PaymentMethodsFragment_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        Logger.verbose { "oneTimePaymentEventRelay.postEvent(card)" }
                        oneTimePaymentEventRelay.postEvent(it)
                    }
                }
        } else {
            // The result is only logged; it does not change what happens next.
            val isPaymentIntent = stripeManager.handleActivityResult(requestCode, data)
            Logger.verbose { "isPaymentIntent=$isPaymentIntent" }
        }
    }

    override fun onBackPressed() {
        Logger.debug()
        // The stored tag is used once: it is popped to and then cleared, so the next back press
        // goes to backHandler.
        BackStackTagHolder.backStackTag
            ?.let {
                navigator.popTo(it)
                BackStackTagHolder.backStackTag = null
            }
            ?: backHandler.handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug()
        super.onCreate(savedInstanceState)
        // The extra is required, and launching without it throws.
        val buyFlowPage = intent.getParcelableExtra<BuyFlowInitState>("buyFlowInitStateKey")!!
        Logger.verbose { "navigator.startBuyFlowAt(buyFlowPage)" }
        navigator.openLink(buyFlowPage)
    }

    /**
     * Goes straight to backHandler and skips the BackStackTagHolder check that onBackPressed
     * makes.
     */
    override fun handleBackPress(): Boolean {
        Logger.debug()
        return backHandler.handleBackPress()
    }

    companion object
}
