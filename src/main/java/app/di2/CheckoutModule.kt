/*
 * Builds the checkout flow. provideCheckoutPresenter asks the CheckoutFragment for its buy-flow
 * type, picks an add-ons or products repository to match, and passes that repository, the fragment
 * as state callback and the remaining dependencies into a CheckoutStateMachine. The fragment is
 * read for the flow type once, while the presenter is being built. provideFragment returns the
 * CheckoutFragment as a Fragment, and two further providers return a DeleteAccountFragment as a
 * DeleteAccountStateCallback and as a Fragment.
 */
package app.di2

import android.content.res.Resources
import androidx.fragment.app.Fragment
import analytics.EventAnalytics
import app.account.DeleteAccountFragment
import app.account.DeleteAccountStateCallback
import app.buy.otherpayments.BuyFlowType
import app.buy.otherpayments.CheckoutFragment
import app.buy.otherpayments.CheckoutStateMachine
import app.buy.otherpayments.ErrorHandler
import app.buy.otherpayments.ListState
import app.buy.otherpayments.ListStateHolder
import app.buy.otherpayments.OneTimePaymentEventRelay
import app.messages.DispatcherProvider
import app.messages.MixpanelApiWrapper
import preferences.MarianaSettings
import app.tenant.AccountRepository
import app.tenant.AddOnsRepository
import app.tenant.ProductsRepository
import app.tenant.TenantConfigPreferences
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import app.api.CustomerApi
import app.api.MarianaApi
import payments.StripeManager
import app.chat.GooglePayEventRelay
import logging.Logger

class CheckoutModule {
    init {
        Logger.log()
    }

    fun provideFragment(checkoutFragment: CheckoutFragment): Fragment {
        Logger.log()
        return checkoutFragment
    }

    /**
     * customerApi and marianaApi feed only the chosen repository, and checkoutFragment is used
     * twice, for the flow type and as stateCallback; every other argument is forwarded by name to
     * the CheckoutStateMachine constructor.
     */
    fun provideCheckoutPresenter(
        customerApi: CustomerApi,
        marianaApi: MarianaApi,
        lineItemEventRelay: ErrorHandler,
        accountBalanceEventRelay: ListState,
        oneTimePaymentEventRelay: OneTimePaymentEventRelay,
        dispatcher: DispatcherProvider,
        checkoutFragment: CheckoutFragment,
        accountRepository: AccountRepository,
        navigator: Navigator,
        resources: Resources,
        checkoutStateUtility: ListStateHolder,
        stripeManager: StripeManager,
        coroutineScope: CoroutineScope,
        eventAnalytics: EventAnalytics,
        sharedPrefsRepository: TenantConfigPreferences,
        marianaSettings: MarianaSettings,
        mixpanelAPIWrapper: MixpanelApiWrapper,
        googlePayEventRelay: GooglePayEventRelay,
    ): CheckoutStateMachine {
        // The when below has no else branch, so every BuyFlowType subtype must be handled there;
        // adding another subtype stops this from compiling until a branch for it is added.
        Logger.log()

        // The repository and the add-ons flag depend on which kind of purchase is being checked out
        val (repository, isShowPricing) = when (val buyFlowType = checkoutFragment.getBuyFlowType()) {
            is BuyFlowType.AddOns -> {
                Logger.logInfo { "BuyFlowType.AddOns" }
                // AddOns hands both its id and its value to AddOnsRepository and pairs it with
                // true, which becomes isShowPricing and then isAddOnsFlow.
                AddOnsRepository(customerApi, marianaApi, buyFlowType.id, buyFlowType.value) to true
            }
            is BuyFlowType.Products -> {
                Logger.logInfo { "BuyFlowType.Products" }
                // Products passes only its value, with no id, and pairs its repository with false.
                ProductsRepository(customerApi, marianaApi, buyFlowType.value) to false
            }
        }

        // Example: BuyFlowType.Products yields a ProductsRepository and isAddOnsFlow = false,
        // while AddOns yields an AddOnsRepository and true.
        return CheckoutStateMachine(
            lineItemEventRelay = lineItemEventRelay,
            accountBalanceEventRelay = accountBalanceEventRelay,
            oneTimePaymentEventRelay = oneTimePaymentEventRelay,
            dispatcher = dispatcher,
            stateCallback = checkoutFragment,
            repository = repository,
            accountRepository = accountRepository,
            navigator = navigator,
            resources = resources,
            checkoutStateUtility = checkoutStateUtility,
            stripeManager = stripeManager,
            coroutineScope = coroutineScope,
            eventAnalytics = eventAnalytics,
            isAddOnsFlow = isShowPricing,
            sharedPrefsRepository = sharedPrefsRepository,
            marianaSettings = marianaSettings,
            mixpanelAPIWrapper = mixpanelAPIWrapper,
            googlePayEventRelay = googlePayEventRelay,
        )
    }

    /** The delete-account screen as its own state callback (CartFactory). */
    fun provideCart(deleteAccountFragment: DeleteAccountFragment): DeleteAccountStateCallback = deleteAccountFragment

    /** The delete-account screen as a Fragment (CheckoutFragmentFactory). */
    fun provideCheckoutFragment(deleteAccountFragment: DeleteAccountFragment): Fragment = deleteAccountFragment
}
