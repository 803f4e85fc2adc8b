/*
 * Shows a checkout summary for a cart and forwards user choices to an injected
 * CheckoutStateMachine, which reports back by assigning the state property. Each assignment runs a
 * handler, once the fragment is started, that redraws the totals, line items, discounts, account
 * balance, payment row and agreement buttons. Success, PrimaryActionState, OtherPaymentUpdated and
 * ResetGooglePay each submit a Ready action built from cached amount strings and the
 * account-balance switch. The primary button and Google Pay are offered only when the line items
 * need no unsigned agreement; otherwise a review button leads to signing. onCreateView inflates
 * the binding, onViewCreated wires adapters and listeners, onResume submits Start, and
 * onDestroyView submits Finish unless the user pressed the primary or sign button.
 */
package app.buy.otherpayments

import adapters.AddonsAdapter
import analytics.EventAnalytics
import analytics.ScreenViewEvent
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.ui.navigation.Navigator
import app.ui.components.ComponentViewHolderFactory
import components.DiscountRowItem
import components.LineItemUi
import components.PurchaseAgreement
import databinding.FragmentCheckoutBinding
import app.dialogs.SimpleInfoIconDialogFragment
import extensions.dp
import app.chat.setVisible
import extensions.showStyled
import featureflags.FeatureFlags
import app.googlepay.GooglePayCheckoutFragment
import googlepay.GooglePayPaymentData
import javax.inject.Inject
import kotlin.properties.Delegates
import logging.Logger
import app.tenant.TenantConfigPreferences
import app.screen.Screen
import preferences.ThemePersistence
import app.messages.formatDecimalDot
import app.messages.withArguments

/**
 * [CheckoutFragment] summarizes the user's cart in preparation for payment.
 */
class CheckoutFragment : BaseFragment(), Screen, CheckoutStateCallback {

    companion object Factory {

        private const val SHOW_BACK_BUTTON_KEY = "SHOW_BACK_BUTTON_KEY"
        private const val BUY_FLOW_TYPE_KEY = "BUY_FLOW_TYPE_KEY"
        val FACTORY: Factory get() = this

        /**
         * Stores both values in the argument bundle. They are read back lazily by
         * showBackButtonLazy and buyFlowTypeLazy, so creating the fragment any other way leaves
         * them missing.
         */
        fun newInstance(
            showBackButton: Boolean,
            buyFlowType: TorraTroAction
        ): CheckoutFragment {
            Logger.main.trace()
            return CheckoutFragment().withArguments(
                SHOW_BACK_BUTTON_KEY to showBackButton,
                BUY_FLOW_TYPE_KEY to buyFlowType
            )
        }
    }

    init {
        Logger.main.info()
    }

    /**
     * Backing field for binding. It is non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentCheckoutBinding? = null
    @Inject
    lateinit var discountComponentFactory: ComponentViewHolderFactory
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var eventAnalytics: EventAnalytics
    @Inject
    lateinit var themePersistence: ThemePersistence
    @Inject
    lateinit var sharedPrefsRepository: TenantConfigPreferences

    @Inject
    lateinit var featureFlagManager: FeatureFlags

    /**
     * The delegate used for processing CheckoutState values
     */
    override var state: CheckoutState by Delegates.observable(CheckoutState.Init) { _, _, newState ->

        Logger.main.debug { "state=$newState" }

        // Every assignment to state starts its own coroutine, even when the value is unchanged.
        // The coroutine waits until the fragment is at least STARTED before touching views.
        // Handlers therefore run in assignment order only as far as the lifecycle scope dispatches
        // them.
        lifecycleScope.launchWhenStarted {

            when (newState) {
                is CheckoutState.Init -> {
                    Logger.main.debug { "CheckoutState.Init" }
                    resetTotals()
                }
                is CheckoutState.Loading -> {
                    Logger.main.debug { "CheckoutState.Loading" }
                    showProgress()
                }
                is CheckoutState.Success -> {
                    Logger.main.debug { "CheckoutState.Success" }
                    // Feeds the cached totals and the current switch position back to the state
                    // machine. The values come from the last CartUpdated, or the defaults set by
                    // resetTotals if no cart has arrived yet.
                    checkoutStateMachine.submit(
                        CheckoutAction.Ready(
                            cartTotal, subtotal, accountBalanceAmount, binding.switchAccountBalanceDiscount.isChecked
                        )
                    )
                }
                is CheckoutState.GooglePayInitialized -> {
                    Logger.main.debug { "CheckoutState.GooglePayInitialized, state=$newState" }
                    // The Google Pay fields are overwritten only when the feature is enabled. A
                    // disabled result keeps whatever was cached before, and showAgreementButton
                    // later sends those values to launchGooglePay.
                    if (newState.isEnabled) {
                        Logger.main.debug { "use GooglePay, country=${newState.country}" }
                        countryCode = newState.country
                        merchantId = newState.merchantId
                        gatewayKey = newState.gatewayKey
                        gatewayCurrency = newState.gatewayCurrency
                    } else {
                        Logger.main.debug { "skip GooglePay" }
                    }
                    hideProgress()
                    // Uses the list cached by the last LineItemsUpdated. If none has arrived,
                    // lineItems is null and updateAgreementState shows the primary button without
                    // agreement text.
                    updateAgreementState(lineItems)
                }
                is CheckoutState.Error -> {
                    Logger.main.debug { "CheckoutState.Error" }
                    hideProgress()
                    // Removes the primary button and its click listener, so the user cannot submit
                    // after an error until a later state shows the button again.
                    hideAgreementButton()
                    showSnackbar(newState.message)
                }
                is CheckoutState.CartUpdated -> {
                    Logger.main.debug { "CheckoutState.CartUpdated" }
                    cartTotal = newState.cart.id
                    // Both amounts are stored as decimal strings because the Ready action takes
                    // these cached strings rather than the Cart.
                    accountBalanceAmount = newState.cart.applicableAccountBalance.formatDecimalDot()
                    subtotal = newState.cart.total.formatDecimalDot()
                    updateCartTotals(newState.cart)
                }
                is CheckoutState.LineItemsUpdated -> {
                    Logger.main.debug { "CheckoutState.LineItemsUpdated" }
                    // The adapter receives the list first. Caching it afterwards lets the next
                    // GooglePayInitialized decide the agreement state from the same items.
                    updateLineItems(newState.lineItems)
                    lineItems = newState.lineItems
                }
                is CheckoutState.PaymentMethodUpdated -> {
                    Logger.main.debug { "CheckoutState.PaymentMethodUpdated" }
                    applyPrimaryButtonLabel(newState.label)
                    setInfoIconsEnabled(newState.enabled)
                }
                is CheckoutState.TrackCartCheckout -> {
                    Logger.main.debug { "CheckoutState.TrackCartCheckout" }
                    checkoutStateMachine.submit(
                        CheckoutAction.Error((buyFlowType as? TorraTroAction.Purchase)?.source ?: "unknown")
                    )
                }
                is CheckoutState.PurchaseSucceeded -> {
                    Logger.main.debug { "CheckoutState.PurchaseSucceeded" }
                    // Closes the screen with a success result. Any next step is left to whoever
                    // receives the result.
                    navigator.finishCurrent(Activity.RESULT_OK)
                }
                is CheckoutState.ProcessingPurchase -> {
                    Logger.main.debug { "CheckoutState.ProcessingPurchase" }
                    showProgress()
                }
                is CheckoutState.PurchaseFailure -> {
                    Logger.main.debug { "CheckoutState.PurchaseFailure" }
                    hideProgress()
                    // Restores the primary button and its listener after a failed purchase so the
                    // user can retry. This also rebuilds the Google Pay data.
                    showAgreementButton()
                    showSnackbar(newState.message)
                }
                is CheckoutState.AccountBalanceUpdated -> {
                    Logger.main.debug { "CheckoutState.AccountBalanceUpdated" }
                    applyAccountBalance(
                        newState.amount,
                        newState.text,
                        newState.label,
                        newState.visible
                    )
                }
                is CheckoutState.PrimaryActionState -> {
                    Logger.main.debug { "CheckoutState.PrimaryActionState" }
                    // Shows progress and the new button and description texts, then asks for a
                    // fresh Ready using the unchanged cached totals.
                    showProgress()
                    showDiscountLabels(newState.label, newState.text)
                    checkoutStateMachine.submit(
                        CheckoutAction.Ready(
                            cartTotal, subtotal, accountBalanceAmount, binding.switchAccountBalanceDiscount.isChecked
                        )
                    )
                }
                is CheckoutState.OtherPaymentUpdated -> {
                    Logger.main.debug { "CheckoutState.OtherPaymentUpdated" }
                    showProgress()
                    showSnackbar(newState.message)
                    // Setting isChecked calls onAccountBalanceToggled only if the value actually
                    // changes, which then submits AccountBalanceToggled. The Ready below reads the
                    // switch after that change.
                    binding.switchAccountBalanceDiscount.isChecked = newState.checked
                    checkoutStateMachine.submit(
                        CheckoutAction.Ready(
                            cartTotal, subtotal, accountBalanceAmount, binding.switchAccountBalanceDiscount.isChecked
                        )
                    )
                }
                is CheckoutState.HideLoading -> {
                    Logger.main.debug { "CheckoutState.HideLoading" }
                    hideProgress()
                }
                is CheckoutState.ResetGooglePay -> {
                    Logger.main.debug { "CheckoutState.ResetGooglePay" }
                    showProgress()
                    checkoutStateMachine.submit(
                        CheckoutAction.Ready(
                            cartTotal, subtotal, accountBalanceAmount, binding.switchAccountBalanceDiscount.isChecked
                        )
                    )
                }
            }

        }

    }

    /**
     * Reads the flag once, on first access. It must not be read before the arguments are set.
     */
    private val showBackButtonLazy: Boolean by lazy {
        requireArguments().getBoolean(SHOW_BACK_BUTTON_KEY)
    }
    private val buyFlowTypeLazy: TorraTroAction by lazy {
        // The not-null assertion throws if the bundle lacks this key. newInstance always puts it.
        requireArguments().getParcelable<TorraTroAction>(BUY_FLOW_TYPE_KEY)!!
    }

    /**
     * Lazy so the injected factory is read only on first use, in onViewCreated. The factory must
     * be injected before then.
     */
    private val lineAdapter: AddonsAdapter by lazy {
        AddonsAdapter(lineComponentFactory)
    }

    private val discountAdapter: AddonsAdapter by lazy {
        AddonsAdapter(discountComponentFactory)
    }

    @Inject
    lateinit var lineComponentFactory: ComponentViewHolderFactory

    private var lineItems: List<LineItemUi>? = null
    /**
     * Set by the primary and sign clicks. onDestroyView checks it to skip the Finish action once
     * the user has acted.
     */
    private var actionTaken: Boolean = false

    private var merchantId: String? = null
    private var gatewayCurrency: String? = null
    private var gatewayKey: String? = null
    private var countryCode: String? = ""
    /**
     * Cached amount strings shared between the state handler, which builds Ready actions, and
     * showAgreementButton, which builds the Google Pay data. resetTotals restores these same
     * defaults.
     */
    private var cartTotal: String? = "0"
    private var subtotal: String? = "0.00"
    private var accountBalanceAmount: String? = "0.00"

    /**
     * Throws if used before onCreateView or after onDestroyView. Any state handled outside that
     * window cannot touch views.
     */
    private val binding get() = _binding!!

    @Inject lateinit var checkoutStateMachine: CheckoutStateMachine

    private fun showDiscountLabels(buttonLabel: String, descriptionText: String) {
        Logger.main.trace()
        binding.buttonPrimaryAction.text = buttonLabel
        binding.textPrimaryActionDescription.text = descriptionText
        binding.textPrimaryActionDescription.visibility = View.VISIBLE
    }

    /**
     * Two layouts: if prices exclude tax, the subtotal and tax rows stay visible. If they include
     * tax, the tax and subtotal rows are hidden, the top padding is changed, and a single
     * tax-inclusive line is shown instead. The discount and zero-total checks below can then hide
     * parts of either layout.
     */
    private fun updateCartTotals(cart: Cart) {
        Logger.main.trace()

        if (cart.shouldDisplayPriceIncludeTax.not()) {
            binding.textSubtotalAmount.text = cart.subtotal
            binding.textTaxInclusive.visibility = View.GONE
            binding.discountInfoIcon.visibility = View.GONE
        } else {
            resetContentPadding()
            binding.textTaxLabel.visibility = View.GONE
            binding.textTaxAmount.visibility = View.GONE
            binding.discountInfoIcon.visibility = View.VISIBLE
            binding.textSubtotalAmount.visibility = View.GONE
            binding.textSubtotalLabel.visibility = View.GONE

            binding.textTaxInclusive.text =
                resources.getString(R.string.tax_inclusive_text_line, cart.totalTax)
            binding.textTaxInclusive.visibility = View.VISIBLE
        }

        binding.textTotalAmount.text = cart.totalAmount
        binding.textTaxAmount.text = cart.totalTax

        // A zero discount hides the info icon as well, even when the tax-inclusive branch above
        // made it visible.
        if (cart.discount != 0.0) {
            binding.textDiscountLabel.visibility = View.VISIBLE
            binding.recyclerDiscounts.visibility = View.VISIBLE
            // The label is plural only when there are two or more discount entries. One or zero
            // entries get the singular text.
            binding.textDiscountLabel.text = if (cart.discounts.size > 1) {
                this.getString(R.string.discount_code_plural)
            } else {
                this.getString(R.string.discount_code_singular)
            }
            val discounts = cart.discounts
                .map { discountItem ->
                    Logger.main.debug { "map: DiscountItem=$discountItem" }
                    DiscountRowItem(discountItem)
                }
            setDiscounts(discounts)
        } else {
            binding.discountInfoIcon.visibility = View.GONE
            binding.textDiscountLabel.visibility = View.GONE
            binding.recyclerDiscounts.visibility = View.GONE
        }

        // Applies after the branches above, so a zero total hides the tax-inclusive line even when
        // the prices include tax.
        if (cart.total == 0.0) {
            binding.textTaxInclusive.visibility = View.GONE
        }

        // Counts units, not rows. For example, two line items with quantities 1 and 3 give 4,
        // which selects the plural form and is passed as a format argument after the total amount.
        val itemCount = cart.lineItems
            .fold(0) { accum, item ->
                accum + item.quantity
            }
        binding.textItemCount.text = resources.getQuantityString(
            R.plurals.item,
            itemCount,
            cart.totalAmount,
            itemCount
        )
    }

    /**
     * Submit a list of [DiscountRowItem] discount row items
     */
    private fun setDiscounts(discounts: List<DiscountRowItem>) {
        Logger.main.trace()
        discountAdapter.submitList(discounts)
    }

    private fun updateLineItems(lineItems: List<LineItemUi>) {
        Logger.main.trace()
        lineAdapter.submitList(lineItems)
    }

    private fun hideProgress() {
        Logger.main.trace()
        binding.layoutProgress.visibility = View.GONE
    }

    /**
     * Restores the same defaults the fields are declared with. Init calls this so a restarted flow
     * does not reuse the previous cart's amounts.
     */
    private fun resetTotals() {
        Logger.main.trace()
        cartTotal = "0"
        subtotal = "0.00"
        accountBalanceAmount = "0.00"
    }

    private fun showProgress() {
        Logger.main.trace()
        binding.layoutProgress.visibility = View.VISIBLE
    }

    /**
     * Shared by the payment-name and charge-amount clicks. It asks the state machine to pick a
     * payment method for this buy flow's id.
     */
    private fun dispatchPaymentRequest() {
        Logger.main.trace()
        checkoutStateMachine.submit(
            CheckoutAction.RequestPayment(buyFlowType.id),
        )
    }

    private fun showSnackbar(message: String) {
        Logger.main.trace { "message=$message" }
        val snackbar = Snackbar.make(binding.layoutCheckoutMessage, message, Snackbar.LENGTH_LONG)
        snackbar.showStyled()
    }

    /**
     * Keeps the start, end and bottom padding and sets only the top padding to 16dp. It is used
     * when the subtotal rows are hidden.
     */
    private fun resetContentPadding() {
        Logger.main.trace()
        val paddingStart = binding.layoutContent.paddingStart
        val paddingEnd = binding.layoutContent.paddingEnd
        val paddingBottom = binding.layoutContent.paddingBottom
        binding.layoutContent.setPadding(
            paddingStart, 16.dp, paddingEnd, paddingBottom
        )
    }

    private fun applyAccountBalance(amount: Double, text: String, label: String, visible: Boolean) {
        Logger.main.trace()
        binding.accountLabelInfoIcon.setVisible(visible)
        // A zero balance hides the balance row and its divider but leaves the old amount text in
        // place. The charge label below is still updated.
        if (amount == 0.0) {
            binding.layoutAccountBalance.visibility = View.GONE
            binding.dividerAccountBalance.visibility = View.GONE
        } else {
            binding.layoutAccountBalance.visibility = View.VISIBLE
            binding.dividerAccountBalance.visibility = View.VISIBLE
            binding.textAccountBalanceAmount.text = text
        }
        binding.textPaymentChargeAmount.text = label

        // Google Pay is hidden when the charge label contains a non-digit followed by a zero
        // amount. For example, "$0.00" matches and hides it, while "$10.00" does not match and
        // shows it.
        val pattern = "[\\D]0.00"
        val result = pattern.toRegex().find(label)
        if (result != null) {
            binding.layoutGooglePay.visibility = View.GONE
        } else {
            binding.layoutGooglePay.visibility = View.VISIBLE
        }
    }

    private fun applyPrimaryButtonLabel(label: String) {
        Logger.main.trace()
        binding.textPaymentName.text = label
    }

    /**
     * Null means no line items have been received yet, so the primary button is shown without
     * agreement text. Otherwise determineAgreementState picks which of the two buttons is visible.
     */
    fun updateAgreementState(lineItems: List<LineItemUi>?) {
        Logger.main.trace()
        if (lineItems == null) {
            showAgreementButton()
            hideAgreementText()
            return
        }

        when (determineAgreementState(lineItems)) {
            AgreementState.UNKNOWN -> {
                Logger.main.debug { "UNKNOWN" }
                // An empty item list yields UNKNOWN, which hides both the primary and the sign
                // buttons.
                hideAgreementButton()
                hideAgreementText()
            }
            AgreementState.NO_PURCHASE_AGREEMENTS_REQUIRED -> {
                Logger.main.debug { "NO_PURCHASE_AGREEMENTS_REQUIRED" }
                showAgreementButton()
                hideAgreementText()
            }
            AgreementState.PENDING_PURCHASE_AGREEMENTS -> {
                Logger.main.debug { "PENDING_PURCHASE_AGREEMENTS" }
                hideAgreementButton()
                showAgreementText(true)
            }
            AgreementState.PENDING_PURCHASE_AGREEMENT -> {
                Logger.main.debug { "PENDING_PURCHASE_AGREEMENT" }
                hideAgreementButton()
                showAgreementText(false)
            }
            AgreementState.PURCHASE_AGREEMENT_SIGNED -> {
                Logger.main.debug { "PURCHASE_AGREEMENT_SIGNED" }
                showAgreementButton()
                hideAgreementText()
            }
            AgreementState.PURCHASE_AGREEMENTS_SIGNED -> {
                Logger.main.debug { "PURCHASE_AGREEMENTS_SIGNED" }
                showAgreementButton()
                hideAgreementText()
            }
            else -> {
                // Intentionally blank
            }
        }
    }

    fun hideAgreementButton() {
        Logger.main.trace()
        binding.buttonPrimaryAction.visibility = View.GONE
        // Clearing the listener as well as hiding the view stops a hidden button from submitting.
        binding.buttonPrimaryAction.setOnClickListener(null)
    }

    fun hideAgreementText() {
        Logger.main.trace()
        binding.buttonSignAction.visibility = View.GONE
    }

    /**
     * Each call reattaches the click listener and rebuilds the Google Pay data from the currently
     * cached amount, country, currency, merchant and gateway values, plus the tenant brand name.
     * It then calls launchGooglePay again, so every call with the flag on creates a new
     * GooglePayCheckoutFragment.
     */
    fun showAgreementButton() {
        Logger.main.trace()
        binding.buttonPrimaryAction.visibility = View.VISIBLE
        binding.buttonPrimaryAction.setOnClickListener(::onPrimaryButtonClick)
        val tenantConfig = sharedPrefsRepository.loadTenantConfig()

        val googlePaymentData = GooglePayPaymentData(
            cartTotal,
            countryCode,
            gatewayCurrency,
            merchantId,
            gatewayKey,
            binding.layoutGooglePay.id,
            tenantConfig.brandName,
        )

        launchGooglePay(
            featureFlagManager.enableGooglePay,
            googlePaymentData,
        )
    }

    /**
     * Chooses between the review-agreements and review-agreement texts. The choice follows
     * determineAgreementState's multiple flag, not the exact count.
     */
    fun showAgreementText(multipleAgreements: Boolean) {
        Logger.main.trace { "multipleAgreements=$multipleAgreements" }
        binding.buttonSignAction.visibility = View.VISIBLE
        if (multipleAgreements) {
            binding.buttonSignAction.text =
                resources.getString(R.string.review_agreements)
        } else {
            binding.buttonSignAction.text =
                resources.getString(R.string.review_agreement)
        }
    }

    /**
     * Submit an [CheckoutAction.GiftCardDiscount]
     */
    private fun onGiftCardDiscountClick(view: View) {
        Logger.main.debug { "CLICK: buttonGiftCardDiscount" }
        checkoutStateMachine.submit(
            CheckoutAction.GiftCardDiscount(buyFlowType)
        )
    }

    /**
     * Submit an [CheckoutAction.AccountBalanceToggled]
     */
    private fun onAccountBalanceToggled(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.main.debug { "CHECK: switchAccountBalanceDiscount - isChecked=$isChecked" }
        checkoutStateMachine.submit(
            CheckoutAction.AccountBalanceToggled(isChecked)
        )
    }

    /**
     * Submit an [CheckoutAction.Navigate]
     */
    private fun onSignClick(view: View) {
        Logger.main.debug { "CLICK: buttonSignAction" }
        actionTaken = true
        // With one back-stack entry or none, the destination is the navigation root tag; otherwise
        // it is this checkout tag. The state machine gets only the tag string.
        val destination =
            if (requireActivity().supportFragmentManager.backStackEntryCount <= 1)
                "NavigationRootFragmentTag"
            else
                "CheckoutFragment"
        checkoutStateMachine.submit(
            CheckoutAction.Navigate(destination),
        )
    }

    /**
     * Show the discount info dialog
     */
    private fun onDiscountInfoClick(view: View) {
        Logger.main.debug { "CLICK: discountInfoIcon - discount info icon " }
        SimpleInfoIconDialogFragment.show(
            resources.getString(R.string.discount_dialog),
            childFragmentManager
        )
    }

    /**
     * Show the account balance limit info dialog
     */
    private fun onAccountLabelInfoClick(view: View) {
        Logger.main.debug { "CLICK: accountLabelInfoIcon - account label info icon" }
        SimpleInfoIconDialogFragment.show(
            resources.getString(R.string.account_balance_limit_text),
            childFragmentManager
        )
    }

    /**
     * When enabled, a chevron is shown beside the charge amount, and both the name and the amount
     * open the payment request. When disabled, the drawable and both listeners are removed.
     */
    private fun setInfoIconsEnabled(enabled: Boolean) {
        Logger.main.trace()
        if (enabled) {
            binding.textPaymentChargeAmount.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                R.drawable.ic_chevron, 0
            )
            binding.textPaymentName.setOnClickListener(::onPaymentNameClick)
            binding.textPaymentChargeAmount.setOnClickListener(::onChargeAmountClick)
        } else {
            binding.textPaymentChargeAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.textPaymentName.setOnClickListener(null)
            binding.textPaymentChargeAmount.setOnClickListener(null)
        }
    }

    private fun onPaymentNameClick(view: View) {
        Logger.main.debug { "CLICK: textPaymentName" }
        dispatchPaymentRequest()
    }

    private fun onChargeAmountClick(view: View) {
        Logger.main.debug { "CLICK: textPaymentChargeAmount" }
        dispatchPaymentRequest()
    }

    /**
     * Submit an [CheckoutAction.Submit]
     */
    private fun onPrimaryButtonClick(view: View) {
        Logger.main.debug { "CLICK: buttonPrimaryAction" }
        actionTaken = true
        checkoutStateMachine.submit(
            CheckoutAction.Submit(
                buyFlowType.id,
                isAccountBalanceSwitchChecked = binding.switchAccountBalanceDiscount.isChecked,
            ),
        )
    }

    /**
     * Submit an [CheckoutAction.Start]
     */
    override fun onResume() {
        Logger.main.trace()
        super.onResume()
        checkoutStateMachine.submit(
            CheckoutAction.Start(
                buyFlowType.id,
                buyFlowType = (buyFlowType as? TorraTroAction.Purchase)?.source ?: "unknown"
            ),
        )
    }

    /**
     * Initialize the list adapters, click listeners, and background
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.main.trace()
        super.onViewCreated(view, savedInstanceState)
        binding.layoutCheckout.setBackgroundColor(themePersistence.backgroundColor)
        // Addons flows are tracked as an add-ons cart view; every other TorraTroAction is tracked
        // as a buy cart view.
        when (buyFlowType) {
            is TorraTroAction.Addons -> {
                eventAnalytics.track(ScreenViewEvent.ADDONS_CART_VIEWED)
            }
            else -> {
                eventAnalytics.track(ScreenViewEvent.BUY_CART_VIEWED)
            }
        }
        binding.recyclerLineItems.adapter = lineAdapter
        binding.recyclerDiscounts.adapter = discountAdapter
        binding.buttonGiftCardDiscount.setOnClickListener(::onGiftCardDiscountClick)
        // The switch listener is attached here, after the view exists. Later programmatic changes
        // to isChecked, as in OtherPaymentUpdated, also reach the state machine through it.
        binding.switchAccountBalanceDiscount.setOnCheckedChangeListener(::onAccountBalanceToggled)
        binding.buttonSignAction.setOnClickListener(::onSignClick)
        binding.discountInfoIcon.setOnClickListener( ::onDiscountInfoClick)
        binding.accountLabelInfoIcon.setOnClickListener(::onAccountLabelInfoClick)
    }

    val buyFlowType: TorraTroAction get() = buyFlowTypeLazy

    override fun showBackButton(): Boolean = showBackButtonLazy

    /** Add GooglePay */
    fun launchGooglePay(googlePayEnabled: Boolean, googlePayPaymentData: GooglePayPaymentData) {
        Logger.main.trace()
        if (googlePayEnabled) {
            Logger.main.debug { "attempting to enable Google Pay.." }
            // Only constructs the Google Pay fragment with the payment data and child fragment
            // manager. Nothing is done when the flag is off.
            GooglePayCheckoutFragment.newInstance(googlePayPaymentData, childFragmentManager)
        }
    }

    /** Determine how to display the mobile agreement button and/or display agreement signing text */
    fun determineAgreementState(lineItems: List<LineItemUi>): AgreementState {
        Logger.main.trace()
        var result = AgreementState.UNKNOWN
        if (lineItems.size > 0) {
            var requireAgreement = false
            var multipleAgreements = false
            var agreementCount = 0
            var mobileAgreementSignedCount = 0
            for (item in lineItems) {
                if (PurchaseAgreement.requiresAgreement(item.agreement)) {
                    requireAgreement = true
                    agreementCount++
                }
                // Counted independently of requiresAgreement. A signed item is compared against
                // the agreement count only through the equality check below.
                if (PurchaseAgreement.isMobileAgreementSigned(item.agreement)) {
                    mobileAgreementSignedCount++
                }
                if (PurchaseAgreement.hasMultipleAgreements(item.agreement)) {
                    multipleAgreements = true
                } else if (agreementCount - mobileAgreementSignedCount > 1) {
                    multipleAgreements = true
                }
            }

            Logger.main.debug { "agreementCount=$agreementCount, multipleAgreements=$multipleAgreements, requireAgreement=$requireAgreement" }

            if (requireAgreement) {
                // default to single agreement text versus multiple agreements text
                result = if (multipleAgreements) {
                    AgreementState.PENDING_PURCHASE_AGREEMENTS
                } else {
                    AgreementState.PENDING_PURCHASE_AGREEMENT
                }
                // Signed states win only when every counted agreement is signed. A single signed
                // agreement gives the singular state, and more than one gives the plural.
                if (mobileAgreementSignedCount > 0 && agreementCount == mobileAgreementSignedCount) {
                    result = if (mobileAgreementSignedCount == 1) {
                        AgreementState.PURCHASE_AGREEMENT_SIGNED
                    } else {
                        AgreementState.PURCHASE_AGREEMENTS_SIGNED
                    }
                }
            } else {
                // Reached when the list is non-empty but no item needs an agreement. An empty list
                // stays UNKNOWN.
                result = AgreementState.NO_PURCHASE_AGREEMENTS_REQUIRED
            }
        }
        return result
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.main.trace()
        _binding = FragmentCheckoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Nullify the view binding on view destruction
     */
    override fun onDestroyView() {
        Logger.main.trace()
        // Submits Finish with the Purchase source, or "unknown", only when neither the primary nor
        // the sign button was pressed. After super returns, the binding is cleared, so later view
        // access throws.
        if (!actionTaken) {
            checkoutStateMachine.submit(
                CheckoutAction.Finish((buyFlowType as? TorraTroAction.Purchase)?.source ?: "unknown"),
            )
        }
        super.onDestroyView()
        _binding = null
    }
}
