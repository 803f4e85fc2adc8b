/*
 * Shows a Google Pay button that pays a Stripe PaymentIntent, using arguments packed by
 * newInstance. onCreate reads those arguments, sets up Stripe, and builds the GooglePayLauncher
 * and a Wallet PaymentsClient. The launcher's readiness callback runs a second isReadyToPay check,
 * which decides whether the button is shown and wired to present the payment sheet. The launcher's
 * result callback either dispatches StartPurchase to googlePayCheckoutStateMachine or shows a
 * snackbar. Each assignment to state posts events to googlePayEventRelay and, on success, finishes
 * through navigator, so these injected fields must be set before any callback fires.
 */
package app.googlepay

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.chat.GooglePayEventRelay
import app.chat.SnackbarUtils
import app.chat.ViewModelHolder
import app.layout.binding.FragmentGooglePayCheckoutBinding
import app.messages.withArguments
import com.google.android.gms.wallet.button.ButtonOptions
import com.google.android.material.snackbar.Snackbar
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.Navigator
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import com.google.android.gms.common.api.ApiException
import kotlin.properties.Delegates
import app.screen.Screen
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import logging.Logger
import com.stripe.android.PaymentConfiguration

class GooglePayCheckoutFragment : Fragment(), Screen, TorraTroAction {

    init {
        Logger.verbose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug()
        super.onCreate(savedInstanceState)

        // Each getter reads a lazy argument that throws when the arguments bundle or the key is
        // missing, so the fragment must be created through newInstance.
        clientSecret = getClientSecret()
        publishableApiKey = getPublishableKey()
        paymentIntentId = getPaymentIntentId()

        // Initialize the payment configuration with the publishable key
        PaymentConfiguration.init(requireContext(), publishableApiKey)

        // Built in onCreate because the launcher registers for activity results, which must happen
        // before the fragment starts. onGooglePayReady is called first with the readiness result,
        // and onGooglePayResult is called after the sheet closes.
        googlePayLauncher = GooglePayLauncher(
            fragment = this,
            config = GooglePayLauncher.Config(
                environment = GooglePayConfig.environment(),
                merchantCountryCode = GooglePayConfig.countryCode(getCountry()),
                merchantName = getMerchantName()
            ),
            ::onGooglePayReady,
            ::onGooglePayResult
        )
        // Kept for the isReadyToPay query in onGooglePayReady.
        paymentsClient = createPaymentsClient(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.debug()

        _binding = FragmentGooglePayCheckoutBinding.inflate(inflater, container, false)
        // The allowed payment methods come from the same paymentDataRequest JSON used for payment.
        // No click listener exists until updateGooglePayButton confirms availability.
        requireBinding().googlePayButton.initialize(
            ButtonOptions.newBuilder()
                .setButtonTheme(1)
                .setButtonType(1)
                .setAllowedPaymentMethods(GooglePayJson.paymentDataRequest().toString())
                .build()
        )
        return requireBinding().root
    }

    override fun onStop() {
        Logger.debug()
        super.onStop()
        // Stop is sent on every onStop, so the state machine sees each trip to the background, not
        // only the final teardown.
        googlePayCheckoutStateMachine.dispatch(CheckoutAction.Stop)
    }

    override fun onDestroyView() {
        Logger.debug()
        super.onDestroyView()
        _binding = null
    }

    /**
     * State Machine Coordination
     **/
    override var state: GooglePayCheckoutState by Delegates.observable(GooglePayCheckoutState.Init) { _, _, state ->
        Logger.info { "state=$state" }
        // The reaction is deferred until the lifecycle is at least STARTED, so a state set while
        // stopped runs on return. Every assignment launches a new coroutine, even when the same
        // state is set twice.
        lifecycleScope.launchWhenStarted {
            when (state) {
                is GooglePayCheckoutState.Init -> {
                    Logger.info { "GooglePayCheckoutState.Init" }
                }
                is GooglePayCheckoutState.ProcessingPurchase -> {
                    Logger.info { "GooglePayCheckoutState.ProcessingPurchase" }
                    // The relay also gets SHOW from onGooglePayResult before StartPurchase is
                    // dispatched, so it can see SHOW twice for one purchase.
                    googlePayEventRelay.post(ViewModelHolder.SHOW)
                }
                is GooglePayCheckoutState.Success -> {
                    Logger.info { "GooglePayCheckoutState.Success" }
                    // Because showSnackbar also posts INIT_GOOGLE_PAY, the relay receives
                    // INIT_GOOGLE_PAY, HIDE and PAYMENT_SUCCESSFUL in that order before the screen
                    // finishes with RESULT_OK.
                    showSnackbar(getString(R.string.purchase_successful))
                    googlePayEventRelay.post(ViewModelHolder.HIDE)
                    googlePayEventRelay.post(ViewModelHolder.PAYMENT_SUCCESSFUL)
                    navigator.finishCurrent(Activity.RESULT_OK)
                }
                is GooglePayCheckoutState.Error -> {
                    Logger.info { "GooglePayCheckoutState.Error" }
                    // The relay receives INIT_GOOGLE_PAY from the snackbar, then HIDE. The
                    // fragment stays open so the user can retry.
                    showSnackbar(state.message)
                    googlePayEventRelay.post(ViewModelHolder.HIDE)
                }
            }
        }
    }

    /**
     * The three injected fields are lateinit, so any use before assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var navigator: Navigator

    internal lateinit var googlePayCheckoutStateMachine: ReserveFeed

    internal lateinit var googlePayEventRelay: GooglePayEventRelay

    private lateinit var clientSecret: String

    private lateinit var googlePayLauncher: GooglePayLauncher

    private lateinit var paymentsClient: PaymentsClient

    private lateinit var publishableApiKey: String

    private lateinit var paymentIntentId: String

    /**
     * Non-null only between onCreateView and onDestroyView, because the view is released before
     * the fragment itself.
     */
    private var _binding: FragmentGooglePayCheckoutBinding? = null

    /**
     * Each argument delegate reads the bundle once on first access and throws NullPointerException
     * if its key is absent.
     */
    private val clientSecretArg by lazy { requireArguments().getString(ARG_CLIENT_SECRET)!! }

    private val publishableKeyArg by lazy { requireArguments().getString(ARG_PUBLISHABLE_KEY)!! }

    private val paymentIntentIdArg by lazy { requireArguments().getString(ARG_PAYMENT_INTENT_ID)!! }

    private val merchantNameArg by lazy { requireArguments().getString(ARG_PAYMENT_MERCHANT)!! }

    private val countryArg by lazy { requireArguments().getString(ARG_PAYMENT_COUNTRY)!! }

    private val cartIdArg by lazy { requireArguments().getString(ARG_PAYMENT_CART_ID)!! }

    /**
     * Throws outside the view lifecycle, so callbacks that can arrive late must check _binding
     * first.
     */
    private fun requireBinding() = _binding!!

    private fun getCartId() = cartIdArg

    private fun getClientSecret() = clientSecretArg

    private fun getCountry() = countryArg

    private fun getMerchantName() = merchantNameArg

    private fun getPaymentIntentId() = paymentIntentIdArg

    private fun getPublishableKey() = publishableKeyArg

    /**
     * The Wallet environment comes from GooglePayConfig, just as the launcher's environment does.
     */
    private fun createPaymentsClient(activity: Activity): PaymentsClient {
        Logger.debug()
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(GooglePayConfig.walletEnvironment()).build()
        return Wallet.getPaymentsClient(activity, walletOptions)
    }

    /**
     * Readiness is checked in two stages: the launcher's verdict first, then the PaymentsClient
     * isReadyToPay query. If isReadyToPayRequest returns null, the method returns early and the
     * button keeps its layout visibility.
     */
    private fun onGooglePayReady(isReady: Boolean) {
        Logger.debug { "isReady=$isReady" }

        if (isReady) {
            val isReadyToPayJson = GooglePayJson.isReadyToPayRequest() ?: return
            val readyToPayRequest = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())

            val task: Task<Boolean> = paymentsClient.isReadyToPay(readyToPayRequest)
            task.addOnCompleteListener { completedTask ->
                if (_binding == null) return@addOnCompleteListener
                try {
                    // getResult with ApiException rethrows that exception when the task failed,
                    // which routes the failure into the catch below.
                    val result: Boolean? = completedTask.getResult(ApiException::class.java)
                    // A null result also leaves the button untouched. Only a thrown ApiException hides it.
                    result?.let { isAvailable -> updateGooglePayButton(isAvailable) }
                } catch (exception: ApiException) {
                    Logger.warn { "isReadyToPay failed error=$exception" }
                    // This runs only when the view still exists, because the listener returned
                    // early on a null binding.
                    requireBinding().googlePayButton.visibility = View.GONE
                }
            }
        } else {
            Logger.warn { "unable to setup GooglePay" }
            // When the launcher is not ready, the button is hidden without querying the
            // PaymentsClient.
            requireBinding().googlePayButton.visibility = View.GONE
        }
    }

    private fun onGooglePayResult(result: GooglePayLauncher.Result) {
        Logger.debug { "result=$result" }

        try {
            when (result) {
                is GooglePayLauncher.Result.Completed -> {
                    Logger.info { "GooglePayLauncher.Result.Completed" }
                    // The purchase itself is started by the state machine using the cart id. For
                    // example, a Completed result for cart "c1" posts SHOW and then dispatches
                    // StartPurchase("c1").
                    googlePayEventRelay.post(ViewModelHolder.SHOW)
                    googlePayCheckoutStateMachine.dispatch(CheckoutAction.StartPurchase(getCartId()))
                }
                is GooglePayLauncher.Result.Canceled -> {
                    Logger.info { "GooglePayLauncher.Result.Cancled" }
                    // Cancel and failure both leave the fragment open, and the relay receives
                    // INIT_GOOGLE_PAY from the snackbar, then HIDE.
                    val msg = getString(R.string.purchase_cancelled)
                    showSnackbar(msg)
                    googlePayEventRelay.post(ViewModelHolder.HIDE)
                }
                is GooglePayLauncher.Result.Failed -> {
                    Logger.info { "GooglePayLauncher.Result.Failed" }
                    showSnackbar(result.error.message.toString())
                    googlePayEventRelay.post(ViewModelHolder.HIDE)
                }
                else -> {
                    // Results that match none of the three known types are only logged, and the
                    // relay is not told to hide.
                    Logger.warn { "unexpected onGooglePayResult result=$result" }
                }
            }
        } catch (exception: Exception) {
            // Any exception while handling the result, such as a missing view when the snackbar is
            // shown, still posts HIDE so the relay is not left in the shown state.
            Logger.warn { "problem handling Google Pay result=$result, message=${exception.message}" }
            googlePayEventRelay.post(ViewModelHolder.HIDE)
        }
    }

    /**
     * The button is made visible and enabled only on this path. A repeat call replaces the click
     * listener rather than adding a second one.
     */
    private fun updateGooglePayButton(isAvailable: Boolean) {
        Logger.debug { "===> GooglePay available=$isAvailable" }

        if (isAvailable) {
            Logger.info { "GooglePay is available on this device" }
            requireBinding().googlePayButton.setOnClickListener {
                Logger.info { "CLICK: GooglePay button" }

                // call GooglePay API
                googlePayLauncher.presentForPaymentIntent(clientSecret)
            }
            requireBinding().googlePayButton.visibility = View.VISIBLE
            requireBinding().googlePayButton.isEnabled = true
        } else {
            Logger.warn { "GooglePay is NOT available on this device" }
            requireBinding().googlePayButton.visibility = View.GONE
        }
    }

    private fun showSnackbar(message: String) {
        Logger.debug { "message=$message" }
        val snackbar =
            Snackbar.make(requireBinding().googlePayContainer, message, Snackbar.LENGTH_LONG)
        SnackbarUtils.show(snackbar)
        // Every snackbar, whether for success, cancel or error, also posts INIT_GOOGLE_PAY.
        googlePayEventRelay.post(ViewModelHolder.INIT_GOOGLE_PAY)
    }

    internal companion object {

        /**
         * These are the bundle keys shared by newInstance and the lazy argument readers.
         */
        private const val ARG_CLIENT_SECRET = "ARG_CLIENT_SECRET"
        private const val ARG_PUBLISHABLE_KEY = "ARG_PUBLISHABLE_KEY"
        private const val ARG_PAYMENT_INTENT_ID = "ARG_PAYMENT_INTENT_ID"
        private const val ARG_PAYMENT_MERCHANT = "ARG_PAYMENT_MERCHANT"
        private const val ARG_PAYMENT_COUNTRY = "ARG_PAYMENT_COUNTRY"
        private const val ARG_PAYMENT_CART_ID = "ARG_PAYMENT_CART_ID"
        /**
         * This tag lets attachButtonFragment find and replace the previous instance.
         */
        private const val GOOGLE_PAY_BUTTON_FRAGMENT = "GOOGLE_PAY_BUTTON_FRAGMENT"

        /**
         * All six values are required, because each one is read with a non-null assertion.
         */
        fun newInstance(
            cartId: String,
            country: String,
            publishableKey: String,
            clientSecret: String,
            paymentIntentId: String,
            merchantName: String,
        ): GooglePayCheckoutFragment {
            Logger.debug()
            return GooglePayCheckoutFragment().withArguments(
                ARG_PAYMENT_CART_ID to cartId,
                ARG_PAYMENT_COUNTRY to country,
                ARG_PUBLISHABLE_KEY to publishableKey,
                ARG_CLIENT_SECRET to clientSecret,
                ARG_PAYMENT_INTENT_ID to paymentIntentId,
                ARG_PAYMENT_MERCHANT to merchantName,
            )
        }

        fun attachButtonFragment(
            paymentData: GooglePayPaymentData,
            childFragmentManager: FragmentManager,
        ) {
            // For example, if paymentData has a null clientSecret, only the warning is logged and
            // any fragment already attached under the tag stays in place.
            Logger.debug()
            // This is where we attach the GooglePayCheckoutFragment.
            val clientSecret = paymentData.clientSecret
            val publishableKey = paymentData.publishableKey
            val paymentIntentId = paymentData.paymentIntentId

            if (clientSecret != null && publishableKey != null && paymentIntentId != null) {
                // remove any existing GooglePayCheckoutFragment
                val fragment = childFragmentManager.findFragmentByTag(GOOGLE_PAY_BUTTON_FRAGMENT)
                if (fragment != null) {
                    Logger.info { "remove existing GooglePayButtonFragment" }
                    // Removal is committed in its own transaction, before the replacement is added
                    // under the same tag.
                    childFragmentManager.beginTransaction().remove(fragment).commit()
                }

                // create new GooglePayCheckoutFragment.
                val newFragment = GooglePayCheckoutFragment.newInstance(
                    cartId = paymentData.cartId,
                    country = paymentData.country,
                    publishableKey =
                    publishableKey,
                    clientSecret = clientSecret,
                    paymentIntentId = paymentIntentId,
                    merchantName = paymentData.merchantName
                )

                // attach new GooglePayCheckoutFragment
                childFragmentManager.beginTransaction().apply {
                    // The new fragment goes into the caller-supplied container, where it reads its
                    // arguments in onCreate.
                    add(paymentData.containerId, newFragment, GOOGLE_PAY_BUTTON_FRAGMENT)
                    commit()
                }
            } else {
                Logger.warn { "Google Pay is not available." }
            }
        }
    }
}
