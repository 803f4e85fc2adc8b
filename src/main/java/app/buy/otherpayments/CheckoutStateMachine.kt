/*
 * Runs the checkout screen by turning each CheckoutAction passed to submit into CheckoutState
 * updates sent through stateCallback. LoadCheckout starts one long-lived combine over three
 * sources: the account-balance toggle, the account's credit cards merged with any one-time card,
 * and the cart. The cart source is the first cart load plus reloads triggered by messages on the
 * line-item relay. The flows store the latest cart, selected card, account balance and country
 * code in mutable fields, and Purchase, ShowPaymentOptions and InitGooglePay read those fields
 * later, so those actions depend on LoadCheckout having run. Google Pay relay events are mapped to
 * loading and init states for the whole life of the coroutine scope.
 */
package app.buy.otherpayments

import analytics.AnalyticsData
import analytics.EventAnalytics
import analytics.SuccessEvent
import analytics.TapEvent
import analytics.TrackingEvent
import android.content.res.Resources
import app.api.combineApiStates
import app.buy.cart.FeatureComponent
import app.chat.Consumer
import app.chat.GooglePayEvent
import app.chat.GooglePayEventRelay
import app.chat.MessageSource
import app.chat.formatCreditCard
import logging.Logger
import app.messages.DispatcherProvider
import app.messages.MixpanelApiWrapper
import app.messages.StringResources
import app.messages.formatAmount
import app.messages.formatCurrency
import preferences.MarianaSettings
import preferences.getTenantName
import app.stripe.StripeManager
import app.tenant.AccountRepository
import app.tenant.ProductRepository
import app.tenant.TenantConfigPreferences
import app.buy.otherpayments.ListState
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormErrorDefaults
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.PaymentsFormErrors
import com.caldano.gritty.api.models.getPrincipalMessage
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.AccountBalance
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.repository.models.ProcessingType
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Acts as both message source and consumer by forwarding to lineItemEventRelay: accept writes into
 * the relay and messageFlow reads from it, so any message sent here can cause the cart to be
 * fetched again.
 */
class CheckoutStateMachine(
    lineItemEventRelay: LineItemEventRelay,
    private val accountBalanceEventRelay: AccountBalanceEventRelay,
    private val oneTimePaymentEventRelay: OneTimePaymentEventRelay,
    private val dispatcher: DispatcherProvider,
    private val stateCallback: CheckoutStateCallback,
    val productRepository: ProductRepository,
    private val accountRepository: AccountRepository,
    private val navigator: Navigator,
    private val resources: Resources,
    private val checkoutStateUtility: CheckoutStateUtility,
    private val stripeManager: StripeManager,
    private val coroutineScope: CoroutineScope,
    private val eventAnalytics: EventAnalytics,
    private val isAddOnsFlow: Boolean,
    private val sharedPrefsRepository: TenantConfigPreferences,
    private val marianaSettings: MarianaSettings,
    private val mixpanelApiWrapper: MixpanelApiWrapper,
    googlePayEventRelay: GooglePayEventRelay

) : MessageSource<CheckoutMessage>, Consumer<CheckoutMessage> {

    /**
     * Holds the collection started by LoadCheckout. It is cancelled before each new LoadCheckout
     * so that only one combine at a time pushes checkout states.
     */
    private var cartSubmitJob: Job? = null

    /**
     * Cancelled at the start of each Purchase, before the finalize request is built.
     */
    private var purchaseJob: Job? = null

    /**
     * Holds the payment-intent collection from initializeGooglePay. Each call cancels the previous
     * one and stores the new collection here.
     */
    private var googlePayJob: Job? = null

    /**
     * Refers to the same relay as lineItemEventRelaySink. This one is read through its
     * messageFlow.
     */
    private val lineItemEventRelayFlow = lineItemEventRelay

    /**
     * Refers to the same relay as lineItemEventRelayFlow. This one receives messages through
     * accept.
     */
    private val lineItemEventRelaySink = lineItemEventRelay

    /**
     * Set by LoadCheckout. The Google Pay success event uses it as the screen name, and it stays
     * empty until LoadCheckout has run.
     */
    private var referenceCode = ""

    /**
     * Written in two places: by creditCardFlow when nothing is selected yet or a one-time card
     * arrives, and by the payment-methods dialog callback. Purchase and the totals calculation
     * read it.
     */
    private var selectedCreditCard: CreditCard? = null

    /**
     * Holds the most recent cart passed to onCartLoaded and stays null until the first load.
     * Purchase refuses to proceed while it is null, and OpenCartDetails requires it to be
     * non-null.
     */
    private var cart: Cart? = null

    /**
     * Rebuilt on each LoadCheckout emission where the account has a balance in the cart's
     * currency. It is never reset when no balance matches, so a value from an earlier emission can
     * remain.
     */
    private var accountBalance: AccountBalance? = null

    /**
     * Comes from the one-time card's country, otherwise from the account's country. If the model
     * is not an Account or its country is null, calling toString on null produces the text "null".
     * It is sent with the Google Pay success state.
     */
    private var countryCode = ""

    init {
        Logger.logInit()
            // Because flowOn sits after onEach, this handler runs on the dispatcher from
            // dispatcher.io(), not on the caller's thread. The subscription lasts as long as
            // coroutineScope.
            googlePayEventRelay.messageFlow.onEach { message ->
                Logger.logDebug { "google pay event=$message" }
                when(message) {
                        GooglePayEvent.INIT_GOOGLE_PAY -> {
                            Logger.logDebug { "INIT_GOOGLE_PAY" }
                            stateCallback.onStateChanged(CheckoutState.InitGooglePay)
                        }
                    GooglePayEvent.SHOW -> {
                        Logger.logDebug { "SHOW" }
                        stateCallback.onStateChanged(CheckoutState.ShowLoading)
                    }
                    GooglePayEvent.HIDE -> {
                        Logger.logDebug { "HIDE" }
                        stateCallback.onStateChanged(CheckoutState.HideLoading)
                    }
                    GooglePayEvent.PAYMENT_SUCCESSFUL -> {
                        Logger.logDebug { "PAYMENT_SUCCESSFUL" }
                        // Only a successful Google Pay payment is tracked here. It uses
                        // referenceCode as the screen name and a status of true, and events not
                        // listed below are ignored.
                        logCheckoutEvent(
                            TrackingEvent.ANDROID_CONFIRM_PURCHASE,
                            referenceCode,
                            true
                        )
                    }
                    else -> {}
                }
            }
                .flowOn(dispatcher.io())
                .launchIn(coroutineScope)
    }

    /**
     * Builds a comma-joined list of variant names from the last loaded cart, skipping items with
     * no variant or no name. For example, variants "A" and "B" give "A,B". With no cart loaded,
     * the list is empty and the cart id is null.
     */
    private fun logCheckoutEvent(event: TrackingEvent, screenName: String, status: Boolean?) {
        Logger.logMethod { "screenName=$screenName, status=$status" }

        val finalProductList = mutableListOf<String>()
        this.cart?.let { cart ->
            cart.lineItems.forEach { product ->
                product.variant?.name?.let {
                    finalProductList.add(it)
                }
            }
        }

        mixpanelApiWrapper.trackCheckoutEvent(
            screenName,
            finalProductList.joinToString(","),
            this.cart?.id,
            marianaSettings.getConfig().getTenantName(),
            status,
            event
        )
    }

    /**
     * Each collection calls getCartFlow again. Every emission that carries a Cart runs
     * onCartLoaded before it is passed downstream, so both the first load and every refresh update
     * the cart field and the line items.
     */
    private fun cartFlow(): Flow<ApiState<Cart>> {
        Logger.logMethod()
        return productRepository.getCartFlow()
            .onEach {
                Logger.logDebug { "cart state=$it" }
                (it.model as? Cart)?.let { cart ->
                    onCartLoaded(cart)
                }
            }
    }

    private fun creditCardFlow(hostReference: String): Flow<ApiState<Account>> {
        Logger.logMethod { "hostReference=$hostReference" }
        // combine waits until the account flow and the one-time card relay have each emitted once,
        // then runs again whenever either of them emits.
        return accountRepository.getAccountFlow().combine(oneTimePaymentEventRelay.messageFlow) { apiState, oneTimeCreditCard ->
                Logger.logDebug { "account state and one-time card received" }
                // A one-time card's country takes priority over the account's country.
                this.countryCode = oneTimeCreditCard.country
                    ?: (apiState.model as? Account)?.country.toString()
                Logger.logDebug { "countryCode=$countryCode" }
                (apiState.model as? Account)?.creditCards?.let { cards ->
                    val availableByLocationCreditCards = cards.filter {
                        Logger.logDebug { "checking card location" }
                        // Keeps only the saved cards that can be used at this location, meaning
                        // their usageLocationIds contain hostReference.
                        it.usageLocationIds.contains(hostReference)
                    }

                    val finalList = mutableListOf<CreditCard>()

                    // Comparing with emptyCard is how the code tells "no one-time card" apart from
                    // a real one. A real one-time card is placed before the saved cards.
                    if (oneTimeCreditCard != OneTimePaymentEventRelay.emptyCard) {
                        finalList.add(oneTimeCreditCard)
                    }

                    finalList.addAll(availableByLocationCreditCards)

                    finalList.firstOrNull()

                    // set prominent card only if there is no card selected yet or a one-time card was provided
                    if (selectedCreditCard == null || oneTimeCreditCard != OneTimePaymentEventRelay.emptyCard) {

                        // Because a one-time card is added first, it wins over saved cards. For
                        // example, one-time card X with saved cards Y and Z selects X. An empty
                        // list sets the selection to null and shows the no_payment_method text
                        // with a false flag.
                        val prominentCreditCard = finalList.firstOrNull()
                        val creditCardString = if (prominentCreditCard == null) {
                            resources.getString(R.string.no_payment_method)
                        } else {
                            formatCreditCard(prominentCreditCard)
                        }

                        // When a card is already selected and no one-time card is present, this
                        // block is skipped. That keeps a choice made in the payment-methods dialog
                        // from being overwritten by later account emissions.
                        selectedCreditCard = prominentCreditCard

                        stateCallback.onStateChanged(
                            CheckoutState.SelectedPaymentMethod(
                                creditCardString,
                                selectedCreditCard != null
                            )
                        )
                    }

                    // Keeps the Error, Loading or Success type of the account state but replaces
                    // its card list with the filtered list built above.
                    return@combine when (apiState) {
                        is ApiState.Error -> {
                            Logger.logDebug { "account state: error" }
                            apiState.copy(model = (apiState.model as? Account)?.copy(creditCards = finalList))
                        }
                        is ApiState.Loading -> {
                            Logger.logDebug { "account state: loading" }
                            apiState.copy(model = (apiState.model as? Account)?.copy(creditCards = finalList))
                        }
                        is ApiState.Success -> {
                            Logger.logDebug { "account state: success" }
                            apiState.copy(model = apiState.model.copy(creditCards = finalList))
                        }
                    }
                }

                // Reached only when the model is not an Account or has no creditCards. The state
                // then passes through unchanged and the selection is left as it was.
                apiState
            }.onStart {
                // On each new collection, for example after a second LoadCheckout, the existing
                // selection is sent out again right away, before combine has produced anything.
                Logger.logDebug { "credit card flow started" }
                selectedCreditCard?.let { selectedCreditCard ->
                    stateCallback.onStateChanged(
                        CheckoutState.SelectedPaymentMethod(
                            formatCreditCard(selectedCreditCard),
                            true
                        )
                    )
                }
            }
    }

    private fun onCartLoaded(cart: Cart) {
        // The cart is stored and announced before the line items are filtered, so CartLoaded is
        // sent even when the screen is then closed.
        Logger.logMethod { "cart=$cart" }
        this.cart = cart
        stateCallback.onStateChanged(
            CheckoutState.CartLoaded(
                cart
            )
        )

        val eligibleLineItems = cart.lineItems.filter {
            Logger.logDebug { "lineItem=$it" }
            // Items with a quantity of zero or less are left out of the list.
            it.quantity > 0
        }.map { lineItem ->
            Logger.logDebug { "mapping lineItem=$lineItem" }
            // The divider check compares against the last item of the unfiltered list. If that
            // last item has quantity 0, every kept row shows its divider.
            if (lineItem == cart.lineItems.last()) {
                ListState(
                    t = lineItem,
                    shouldIncludeTaxInTotalPrice = cart.shouldDisplayPriceIncludeTax,
                    shouldHideItemDivider = true
                )
            } else {
                ListState(
                    t = lineItem,
                    shouldIncludeTaxInTotalPrice = cart.shouldDisplayPriceIncludeTax,
                    shouldHideItemDivider = false
                )
            }

        }

        // When no item has a positive quantity, the screen closes instead of showing an empty
        // list, and the cart is logged as closed.
        if (eligibleLineItems.isEmpty()) {
            eventAnalytics.logSuccess(SuccessEvent.BUY_CART_CLOSED)
            Logger.logDebug { "no eligible line items, closing cart" }
            navigator.close()
        } else {
            stateCallback.onStateChanged(CheckoutState.LineItems(eligibleLineItems))
        }
    }

    // Re-fetches the cart each time a new message arrives on this machine's message flow.
    private fun cartRefreshFlow(): Flow<ApiState<Cart>> {
        Logger.logMethod()
        // distinctUntilChanged drops a message equal to the one just before it, so two equal
        // messages in a row cause only one refetch.
        val messages = messageFlow.distinctUntilChanged()
        return flow {
            messages.collect {
                // emitAll runs inside collect, so each new message is handled only after the cart
                // flow started for the previous message completes.
                emitAll(cartFlow())
            }
        }
    }

    override fun accept(message: CheckoutMessage) {
        // Messages sent here come back out of messageFlow, which is what cartRefreshFlow listens
        // to.
        lineItemEventRelaySink.accept(message)
    }

    override val messageFlow: Flow<CheckoutMessage>
        get() = lineItemEventRelayFlow.messageFlow

    /**
     * Dispatches on the action type. Most branches either update fields, navigate, or start a flow
     * whose results arrive later through stateCallback.
     */
    fun submit(action: CheckoutAction) {
        Logger.logMethod()

        when (action) {
            is CheckoutAction.LoadCheckout -> {
                Logger.logDebug { "LoadCheckout" }
                // referenceCode is stored first so that Google Pay success tracking can use it
                // later.
                referenceCode = action.referenceCode
                // Pushes Reload into the same relay that cartRefreshFlow reads.
                this.accept(CheckoutMessage.Reload)

                // Cancels the previous LoadCheckout pipeline so that two combines never push
                // states at the same time.
                cartSubmitJob?.cancel()

                // merge runs the first cart load and the message-driven reloads side by side.
                // Either one can supply the latest cart state.
                val cartFlow = merge(cartFlow(), cartRefreshFlow())

                val creditCardFlow = creditCardFlow(action.locationId).distinctUntilChanged()

                // No checkout state is produced until the account-balance relay has emitted a
                // Boolean, the credit-card flow has emitted, and the cart flow has emitted.
                // ApplyAccountBalance feeds the first of these, so toggling the balance recomputes
                // everything.
                cartSubmitJob = combine(
                    accountBalanceEventRelay.messageFlow.distinctUntilChanged(),
                    creditCardFlow,
                    cartFlow
                ) { isChecked, creditCardState, cartDetailState ->
                    Logger.logDebug { "isChecked=$isChecked" }
                    (cartDetailState.model as? Cart)?.let { cart ->
                        (creditCardState.model as? Account)?.let { creditCardState ->
                            creditCardState.accountBalances?.let { accountBalances ->
                                accountBalances.firstOrNull { accountBalance ->
                                    accountBalance.currency == cart.currency
                                }?.let {

                                    // The stored balance is built from the cart's applicable
                                    // balance and currency. The matched account balance is only
                                    // checked for presence; its own values are not used.
                                    accountBalance = AccountBalance(
                                        appliedAmount = cart.applicableAccountBalance,
                                        currency = cart.currency, formatted = formatCurrency(
                                            amount = cart.applicableAccountBalance,
                                            currency = cart.currency
                                        )
                                    )

                                    // With the toggle on, the remainder is floored at zero. For
                                    // example, total 50.0 with applicable 20.0 shows 30.0, while
                                    // total 50.0 with applicable 80.0 shows 0.0. With the toggle
                                    // off, the cart's own formatted total is shown.
                                    val totalAmountForDisplay = if (!isChecked) {
                                        cart.totalAmount
                                    } else {
                                        val remainingTotal =
                                            (cart.total - cart.applicableAccountBalance).coerceAtLeast(0.0)

                                        formatCurrency(
                                            amount = remainingTotal,
                                            currency = cart.currency
                                        )
                                    }

                                    stateCallback.onStateChanged(
                                        CheckoutState.AccountBalanceSummary(
                                            subTotal = cart.applicableAccountBalance,
                                            subTotalForDisplay = formatCurrency(
                                                amount = cart.applicableAccountBalance,
                                                currency = cart.currency
                                            ),
                                            totalAmountForDisplay = totalAmountForDisplay,
                                            shouldAllowAccountBalance = sharedPrefsRepository.getTenantConfig().limitAccountBalanceByLocation
                                        )

                                    )
                                } ?: kotlin.run {
                                    // When the account has no balance in the cart's currency, the
                                    // subtotal is zero and the full cart total is shown. If
                                    // accountBalances is null, neither summary is sent.
                                    stateCallback.onStateChanged(
                                        CheckoutState.AccountBalanceSummary(
                                            subTotal = 0.0,
                                            subTotalForDisplay = formatCurrency(
                                                amount = 0.0,
                                                currency = cart.currency
                                            ),
                                            totalAmountForDisplay = formatCurrency(
                                                amount = cart.total,
                                                currency = cart.currency
                                            ),
                                            shouldAllowAccountBalance = sharedPrefsRepository.getTenantConfig()
                                                .limitAccountBalanceByLocation
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // combineApiStates merges the cart and card states into one ApiState, and the
                    // branch below is chosen from that merged state.
                    return@combine combineApiStates(
                        listOf(cartDetailState, creditCardState)
                    ).let {
                        return@let when (it) {
                            is ApiState.Error -> {
                                Logger.logDebug { "checkout state: error" }
                                CheckoutState.LoadError(
                                    StringResources.getErrorMessage(it.throwable)
                                )
                            }
                            is ApiState.Success -> {
                                Logger.logDebug { "checkout state: success" }
                                // Reads the cart field set by onCartLoaded in cartFlow, which runs
                                // before the cart state reaches this point.
                                val totals =
                                    checkoutStateUtility.getTotalsForDisplay(
                                        isChecked = isChecked,
                                        accountBalance = accountBalance,
                                        cart = cart!!,
                                        isCreditCardSelected = selectedCreditCard != null
                                    )
                                // Totals are pushed directly on every successful emission, while
                                // Ready is returned and passed through distinctUntilChanged. So
                                // the totals keep updating even when Ready repeats.
                                stateCallback.onStateChanged(
                                    CheckoutState.Totals(
                                        leftAmountForDisplay = totals.first,
                                        totalAmountForDisplay = totals.second
                                    )
                                )
                                CheckoutState.Ready
                            }
                            is ApiState.Loading -> {
                                Logger.logDebug { "checkout state: loading" }
                                CheckoutState.ShowLoading
                            }
                        }
                    }
                }.distinctUntilChanged().onEach {
                    Logger.logDebug { "new checkout state=$it" }
                    stateCallback.onStateChanged(it)
                }.flowOn(dispatcher.io()).launchIn(coroutineScope)
            }
            is CheckoutAction.Purchase -> {
                Logger.logDebug { "Purchase" }
                // A purchase needs a loaded cart. Without one, an error is shown and nothing is
                // sent.
                if (this.cart == null) {
                    stateCallback.onStateChanged(
                        CheckoutState.PurchaseError(
                            resources.getString(R.string.unable_to_process_cart)
                        )
                    )
                    return
                }

                // The selection and balance are copied into locals so that flow updates arriving
                // during this call do not change the values used for the purchase.
                val selectedCreditCard = selectedCreditCard
                val accountBalance = accountBalance

                // When shouldAddNewCard is true, the user is sent to the add-card web view instead
                // of being charged. Saving the card is REQUIRED when the cart requires a payment
                // method and FLEXIBLE otherwise.
                if (checkoutStateUtility.shouldAddNewCard(action.isChecked, accountBalance, cart!!, selectedCreditCard != null)) {
                    eventAnalytics.logTap(TapEvent.BUY_ADD_CARD_TAPPED)
                    Logger.logDebug { "opening add card" }
                    navigator.openWebView(
                        shouldFinishOnComplete = true,
                        title = resources.getString(R.string.add_a_new_card),
                        url = ReserveRouter.AddCard.Destination.Checkout(
                            referenceCode = action.referenceCode,
                            paymentGatewayType = cart!!.paymentGatewayType
                        ),
                        saveCardRequirement = if (cart!!.requiresPaymentMethod) {
                            ReserveRouter.AddCard.SaveCardRequirement.REQUIRED
                        } else {
                            ReserveRouter.AddCard.SaveCardRequirement.FLEXIBLE
                        }
                    )
                    return
                }
                if (isAddOnsFlow) {
                    eventAnalytics.logTap(TapEvent.ADDONS_CONFIRM_PURCHASE_TAPPED)
                } else {
                    eventAnalytics.logTap(TapEvent.BUY_CONFIRM_PURCHASE_TAPPED)
                }

                purchaseJob?.cancel()

                val creditCardAmount = checkoutStateUtility.getCreditCardAmount(
                    isChecked = action.isChecked,
                    accountBalance = accountBalance
                )

                // Only the first element of calculateTotals, the final total, decides which
                // finalize path is taken.
                val finalTotal = checkoutStateUtility.calculateTotals(cart!!.total, creditCardAmount).first

                val processingType = selectedCreditCard?.processingType

                // The Stripe path is possible only when the selected card's processing type is a
                // one-time Stripe type.
                val paymentMethod = processingType as? ProcessingType.OneTime.Stripe

                // Stripe is used only when something is left to charge. For example, if the
                // balance covers the whole cart so that finalTotal is 0, even a one-time Stripe
                // card goes through the checkout request path. That path also accepts a null card.
                val requestForCartFinalize = if (finalTotal > 0 && paymentMethod != null) {
                        Logger.logDebug { "finalizing with stripe payment method" }
                   checkoutStateUtility.createStripeCheckout(
                    cartId = cart!!.id,
                    paymentMethodCreateParams = paymentMethod.paymentMethodCreateParams,
                    cartTotal = cart!!.total,
                    creditCardAmount = creditCardAmount
                   )
                } else {
                    Logger.logDebug { "finalizing with checkout request" }
                    productRepository.checkout(
                        checkoutStateUtility.buildCheckoutRequest(
                            creditCard = selectedCreditCard,
                            cartTotal = cart!!.total,
                            creditCardAmount = creditCardAmount,
                            hostReference = action.referenceCode
                        )
                    )
                }

                requestForCartFinalize.onEach {
                    Logger.logDebug { "purchase state=$it" }
                    when (it) {
                        is ApiState.Error -> {
                            Logger.logDebug { "purchase state: error" }
                            stateCallback.onStateChanged(
                                when {
                                    // A form error with PaymentsFormErrors shows its principal
                                    // message. Other form errors show the first non-field error,
                                    // or the default message when there is none.
                                    it.throwable is FormException -> {
                                        val formErrors = (it.throwable as FormException).formErrors
                                        if (formErrors is PaymentsFormErrors) {
                                            Logger.logDebug { "payments form errors" }
                                            CheckoutState.PurchaseError(getPrincipalMessage(formErrors))
                                        } else {
                                            Logger.logDebug { "form errors" }
                                            val errorMessage =
                                                formErrors.non_field_errors?.firstOrNull()
                                                    ?: FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE
                                            CheckoutState.PurchaseError(errorMessage)
                                        }
                                    }
                                    else -> {
                                        // For any other failure, StringResources is asked for a
                                        // message, with the default form message as the fallback.
                                        CheckoutState.PurchaseError(
                                            StringResources.getErrorMessageOrDefault(
                                                it.throwable,
                                                FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE
                                            )
                                        )
                                    }
                                }
                            )
                        }
                        is ApiState.Loading -> {
                            Logger.logDebug { "purchase state: loading" }
                            stateCallback.onStateChanged(CheckoutState.PurchaseLoading)
                        }
                        is ApiState.Success -> {
                            Logger.logDebug { "purchase state: success" }
                            // On success, the purchase is logged and PurchaseSuccess is sent. The
                            // screen decides what happens after that.
                            eventAnalytics.logSuccess(SuccessEvent.BUY_PURCHASE_SUCCESS)
                            stateCallback.onStateChanged(CheckoutState.PurchaseSuccess)
                        }
                    }
                }.flowOn(dispatcher.io()).launchIn(coroutineScope)
            }
            is CheckoutAction.AddDiscount -> {
                Logger.logDebug { "AddDiscount" }
                // Picks the name of the first discount whose isAutomatic is exactly false. A
                // discount with a null flag is not chosen, and null is passed when no discount
                // matches.
                val discountName = this.cart?.discounts?.firstOrNull {
                    it.isAutomatic == false
                }?.name
                Logger.logDebug { "opening discount screen" }
                navigator.navigateTo(
                    OtherPaymentsFragment.newInstance(
                        shouldHideTitle = action.shouldHideTitle,
                        discountName = discountName,
                        callback = { message: String, result: Boolean ->
                            stateCallback.onStateChanged(
                                CheckoutState.DiscountApplied(message, result)
                            )
                        }
                    )
                )
            }
            is CheckoutAction.ApplyAccountBalance -> {
                Logger.logDebug { "ApplyAccountBalance" }
                if (isAddOnsFlow) {
                    // Both branches send the same data and differ only in which tap event they
                    // log.
                    eventAnalytics.logTapWithData(
                        TapEvent.ADDONS_APPLY_ACCOUNT_BALANCE_TAPPED,
                        AnalyticsData(
                            name = "Apply Account Balance",
                            value = action.isChecked.toString()
                        )
                    )
                } else {
                    eventAnalytics.logTapWithData(
                        TapEvent.BUY_APPLY_ACCOUNT_BALANCE_TAPPED,
                        AnalyticsData(
                            name = "Apply Account Balance",
                            value = action.isChecked.toString()
                        )
                    )
                }

                Logger.logDebug { "action=$action" }

                // Pushing the new toggle value into the relay re-runs the LoadCheckout combine,
                // which sends new summary and totals states.
                accountBalanceEventRelay.accept(action.isChecked)
            }
            is CheckoutAction.CloseCart -> {
                Logger.logDebug { "CloseCart" }
                // Closing is tracked with a null status, unlike confirm, which sends false.
                logCheckoutEvent(
                    TrackingEvent.ANDROID_CART_CLOSE,
                    action.screenName,
                    null
                )
            }
            is CheckoutAction.ConfirmPurchase -> {
                Logger.logDebug { "ConfirmPurchase" }
                // Confirming is tracked with a false status before the confirm state is sent. A
                // true status is sent only from the Google Pay success event.
                logCheckoutEvent(
                    TrackingEvent.ANDROID_CONFIRM_PURCHASE,
                    action.screenName,
                    status = false
                )
                stateCallback.onStateChanged(CheckoutState.ConfirmPurchase)
            }
            is CheckoutAction.ShowPaymentOptions -> {
                Logger.logDebug { "ShowPaymentOptions" }
                eventAnalytics.logTap(TapEvent.BUY_PAYMENT_OPTIONS_TAPPED)
                // The dialog opens only once a cart with a payment gateway type has loaded.
                // Without one, the tap is logged and nothing else happens.
                cart?.paymentGatewayType?.let {
                    Logger.logDebug { "opening payment methods" }
                    navigator.showDialog(
                        PaymentMethodsFragment.newInstance(
                            selectedPaymentMethodId = selectedCreditCard?.id,
                            hostReference = action.hostReference,
                            paymentGatewayType = it,
                            requiresPaymentMethod = cart?.requiresPaymentMethod ?: false
                        ) { creditCard ->
                            this.selectedCreditCard = creditCard
                            // Resetting the one-time card to emptyCard makes creditCardFlow emit
                            // again. Because the selection is now non-null, the card just chosen
                            // is kept rather than replaced.
                            oneTimePaymentEventRelay.accept(OneTimePaymentEventRelay.emptyCard)
                            stateCallback.onStateChanged(
                                CheckoutState.SelectedPaymentMethod(
                                    formatCreditCard(creditCard),
                                    true
                                )
                            )
                        },
                        "PaymentMethodsFragment_TAG"
                    )
                }
            }
            is CheckoutAction.OpenCartDetails -> {
                Logger.logDebug { "OpenCartDetails" }
                // Requires a loaded cart; cart!! throws if none has been loaded yet.
                navigator.navigateTo(
                    FeatureComponent.newInstance(
                        visitDate = navigator.getVisitDate(),
                        cartId = cart!!.id,
                        paymentGatewayType = "0",
                        shouldHideToolBar = action.shouldHideToolBar
                    )
                )
            }
            is CheckoutAction.InitGooglePay -> {
                Logger.logDebug { "InitGooglePay" }
                // Google Pay needs a reference code and a non-zero amount
                if (action.referenceCode.isNotBlank() && action.totalAmount != "0.00") {
                    Logger.logDebug { "initializing google pay" }
                    initializeGooglePay(action)
                } else {
                    Logger.logDebug { "google pay not available" }
                    stateCallback.onStateChanged(
                        CheckoutState.GooglePay(shouldEnableGooglePayForCreditCard = false)
                    )
                }
            }
            else -> {}
        }
    }

    private fun initializeGooglePay(action: CheckoutAction.InitGooglePay) {
        Logger.logMethod { "initializeGooglePay" }
        val googlePayApplicableCreditCardAmount =
            checkoutStateUtility.getCreditCardAmount(action.isChecked, accountBalance)

        // calculateTotals returns a pair: the final total and the card amount. Both are formatted
        // before the payment-intent request is made.
        val (finalTotal, creditCardAmount) = checkoutStateUtility.calculateTotals(
            action.totalAmount.toDouble(), googlePayApplicableCreditCardAmount
        )

        // Cancelling first means that only the latest payment-intent request can update the Google
        // Pay state.
        googlePayJob?.cancel()

        googlePayJob = stripeManager.createPaymentIntent(
            referenceCode = action.referenceCode,
            cartTotal = formatAmount(finalTotal),
            creditCardAmount = formatAmount(creditCardAmount)
        ).onEach {
                Logger.logDebug { "payment intent state received" }
                when (it) {
                    is ApiState.Error -> {
                        Logger.logDebug { "payment intent state: error" }
                        val throwable = it.throwable
                        // Form errors go through showFormErrors. Any other failure disables Google
                        // Pay and shows a message built from the throwable.
                        if (throwable is FormException) {
                            Logger.logDebug { "payment intent form errors" }
                            showFormErrors(throwable)
                        } else {
                            Logger.logDebug { "payment intent failure" }
                            stateCallback.onStateChanged(
                                CheckoutState.GooglePay(
                                    shouldEnableGooglePayForCreditCard = false,
                                    errorMessage = StringResources.getErrorMessage(it.throwable)
                                )
                            )
                        }
                    }
                    is ApiState.Loading -> {
                        Logger.logDebug { "payment intent state: loading" }
                    }
                    is ApiState.Success -> {
                        Logger.logDebug { "payment intent state: success" }
                        // Google Pay is enabled only when a non-blank client secret comes back.
                        // The country code is the one last set by creditCardFlow.
                        stateCallback.onStateChanged(
                            CheckoutState.GooglePay(
                                countryCode = countryCode,
                                shouldEnableGooglePayForCreditCard = it.model.clientSecret.isNotBlank(),
                                clientSecret = it.model.clientSecret,
                                stripePublishableApiKey = it.model.stripePublishableApiKey,
                                stripePaymentIntentId = it.model.stripePaymentIntentId
                            )
                        )
                    }
                }
            }.flowOn(dispatcher.io()).launchIn(coroutineScope)
    }

    /**
     * Always disables Google Pay. The message is the first non-field error when one exists and the
     * default form message otherwise.
     */
    private fun showFormErrors(cause: FormException) {
        Logger.logMethod()
        // try to find specific error message here..
        var defaultErrorMessage =
            StringResources.getMessage(FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE)

        if (!cause.formErrors.non_field_errors.isNullOrEmpty()) {
            cause.formErrors.non_field_errors?.firstOrNull()?.let { nonFieldError ->
                defaultErrorMessage = nonFieldError
            }
            // The non-field error is wrapped in an Exception so that it goes through the same
            // getErrorMessage formatting as other failures.
            stateCallback.onStateChanged(
                CheckoutState.GooglePay(
                    shouldEnableGooglePayForCreditCard = false,
                    errorMessage = StringResources.getErrorMessage(Exception(defaultErrorMessage))
                )
            )
        } else {
            Logger.logDebug { "no non-field errors" }
            // Without non-field errors, the default message is used directly, without going
            // through getErrorMessage.
            stateCallback.onStateChanged(
                CheckoutState.GooglePay(
                    shouldEnableGooglePayForCreditCard = false,
                    errorMessage = defaultErrorMessage
                )
            )
        }
    }
}
