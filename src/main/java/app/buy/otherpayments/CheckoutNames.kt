package app.buy.otherpayments

import analytics.EventAnalytics
import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import app.chat.GooglePayEventRelay
import app.googlepay.GooglePayCheckoutFragment
import app.googlepay.GooglePayPaymentData
import app.messages.DispatcherProvider
import app.messages.MixpanelApiWrapper
import app.tenant.AccountRepository
import app.tenant.ProductRepository
import app.tenant.TenantConfigPreferences
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.ui.navigation.Navigator
import featureflags.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import preferences.MarianaSettings
import stripe.StripeManager

// The names the checkout's first callers use for members declared under other names.

/** The tenant config as saved at launch (TenantConfigPreferences.loadTenantConfig). */
fun TenantConfigPreferences.getTenantConfig(): TenantConfig = loadTenantConfig()

/** Whether there is a screen to go back to (Navigator.canGoBack). */
val Navigator.canGoBack: Boolean
    get() = canGoBack()

/** Whether Google Pay is offered at checkout (FeatureFlags.getEnableGooglePay). */
val FeatureFlags.enableGooglePay: Boolean
    get() = getEnableGooglePay()

/**
 * The other-payments screen for the cart of [shouldHideTitle], with the discount code
 * [discountName] already applied; [callback] gets the result message and whether to apply the
 * account balance (OtherPaymentsFragment.newInstance).
 */
fun OtherPaymentsFragment.Companion.newInstance(
    shouldHideTitle: BuyFlowType?,
    discountName: String?,
    callback: (String, Boolean) -> Unit
): OtherPaymentsFragment = newInstance(shouldHideTitle, discountName, callback)

/** Adds the Google Pay button for [paymentData] (GooglePayCheckoutFragment.attachButtonFragment). */
internal fun GooglePayCheckoutFragment.Companion.newInstance(
    paymentData: GooglePayPaymentData,
    childFragmentManager: FragmentManager
) = attachButtonFragment(paymentData, childFragmentManager)

/**
 * The checkout state machine as CheckoutModule builds it, with [repository] the cart's
 * repository and [mixpanelAPIWrapper] the Mixpanel wrapper.
 */
fun CheckoutStateMachine(
    repository: ProductRepository,
    lineItemEventRelay: LineItemEventRelay,
    accountBalanceEventRelay: AccountBalanceEventRelay,
    oneTimePaymentEventRelay: OneTimePaymentEventRelay,
    dispatcher: DispatcherProvider,
    stateCallback: CheckoutStateCallback,
    accountRepository: AccountRepository,
    navigator: Navigator,
    resources: Resources,
    checkoutStateUtility: CheckoutStateUtility,
    stripeManager: StripeManager,
    coroutineScope: CoroutineScope,
    eventAnalytics: EventAnalytics,
    isAddOnsFlow: Boolean,
    sharedPrefsRepository: TenantConfigPreferences,
    marianaSettings: MarianaSettings,
    mixpanelAPIWrapper: MixpanelApiWrapper,
    googlePayEventRelay: GooglePayEventRelay
): CheckoutStateMachine = CheckoutStateMachine(
    lineItemEventRelay = lineItemEventRelay,
    accountBalanceEventRelay = accountBalanceEventRelay,
    oneTimePaymentEventRelay = oneTimePaymentEventRelay,
    dispatcher = dispatcher,
    stateCallback = stateCallback,
    productRepository = repository,
    accountRepository = accountRepository,
    navigator = navigator,
    resources = resources,
    checkoutStateUtility = checkoutStateUtility,
    stripeManager = stripeManager,
    coroutineScope = coroutineScope,
    eventAnalytics = eventAnalytics,
    isAddOnsFlow = isAddOnsFlow,
    sharedPrefsRepository = sharedPrefsRepository,
    marianaSettings = marianaSettings,
    mixpanelApiWrapper = mixpanelAPIWrapper,
    googlePayEventRelay = googlePayEventRelay
)
