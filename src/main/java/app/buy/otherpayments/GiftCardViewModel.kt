/*
 * Builds the product page's rows and its add-to-cart button, adds the product to a cart, and
 * reports each step to the page as a ProductDetailState. The page drives it through dispatch. Init
 * draws the rows and starts following two inputs: the variant and quantity picks from the shared
 * GiftCardOptionsState, and, for gift cards, the form's GiftCardOptions. Each change redraws the
 * rows or the button. A button tap goes to the lazily chosen ProductRepository, whose ApiState
 * flow becomes Loading, then TrackAddToCart and Success, or Error. selection and addToCartJob are
 * the state that changes between calls.
 */
package app.buy.otherpayments

import android.content.res.Resources
import analytics.TrackingEvent
import app.api.CustomerApi
import app.api.MarianaApi
import app.chat.formatCommitment
import app.chat.formatCreditQuantityLabel
import app.chat.formatExpiration
import app.chat.formatGuestUsagesAllowed
import app.messages.DispatcherProvider
import app.messages.MixpanelApiWrapper
import app.messages.StringResources
import app.messages.formatAmount
import app.tenant.AddOnsRepository
import app.tenant.ProductRepository
import app.tenant.ProductsRepository
import app.ui.adapter.ComponentItem
import app.ui.components.AddonQuantityComponent
import app.ui.components.GiftCardFormComponent
import app.ui.components.ProductDetailHeaderComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.repository.models.Product
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import org.json.JSONObject

/**
 * The product page's state machine: shows [product] (its head, a quantity row for add-ons, the
 * form of a gift card) with the button that adds it to the cart of [buyFlowPage]'s flow, and adds
 * it. Reports to [view] (the page) through [ActionListener.onEvent].
 */
class GiftCardViewModel(
    private val customerApi: CustomerApi,
    private val marianaApi: MarianaApi,
    private val view: ActionListener,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val giftCardState: GiftCardState,
    private val giftCardOptions: MutableStateFlow<GiftCardOptions>,
    private val variantSelections: GiftCardOptionsState,
    private val coroutineScope: CoroutineScope,
    private val mixpanelApiWrapper: MixpanelApiWrapper,
    private val product: Product,
    private val buyFlowPage: BuyFlowPage
) {
    init {
        Logger.trace { "product=${product.id}, buyFlowPage=$buyFlowPage" }
    }

    /**
     * Decides whether the form row is shown, whether the form is checked for missing fields, and
     * whether the options go with the cart request.
     */
    private val isGiftCard: Boolean get() = product.kind == GIFT_CARD

    /**
     * Starts at the product's own id with VariantSelection's default quantity. Each matching pick
     * replaces it whole, and its quantity multiplies the price shown and goes to addToCart.
     */
    private var selection = VariantSelection(product.id)

    /**
     * Kept so that a new add-to-cart request cancels the one still running.
     */
    private var addToCartJob: Job? = null

    /**
     * Set by the first watchChoices, so a second Init redraws the page but does not start a second
     * pair of collectors.
     */
    private var watching = false

    /** The cart the product goes to: the reservation's add-ons cart, or the location's cart. */
    private val repository: ProductRepository by lazy {
        // Chosen once, on first use in addToCart. An Addons action sends the product to the
        // add-ons cart of its reservationId and id; any other action sends it to the cart of its
        // id.
        when (val action = buyFlowPage.action) {
            is TorraTroAction.Addons -> AddOnsRepository(customerApi, marianaApi, action.reservationId, action.id)
            else -> ProductsRepository(customerApi, marianaApi, action.id)
        }
    }

    fun dispatch(action: CommunicationSettingsState) {
        Logger.trace { "action=$action" }
        when (action) {
            is CommunicationSettingsState.Init -> {
                showProduct()
                // Runs after the rows are drawn. The giftCardOptions collector redraws the button
                // at once, because a StateFlow gives its current value when collection starts.
                watchChoices()
            }
            is CommunicationSettingsState.FirstButtonClick -> addToCart(action.productId)
            is CommunicationSettingsState.SecondButtonClick -> emit(ProductDetailState.Error(action.secondaryAction))
            is CommunicationSettingsState.TrackAddToCart -> {
                // Source and product id come from the action; the product name comes from this
                // page's product.
                mixpanelApiWrapper.track(
                    TrackingEvent.ANDROID_ADD_TO_CART,
                    JSONObject().put("source", action.source).put("product_id", action.productId).put("product_name", product.name)
                )
            }
        }
    }

    private fun emit(state: ProductDetailState) {
        view.onEvent(state)
    }

    /** Follows the quantity and variant picked and the gift card form, once. */
    private fun watchChoices() {
        if (watching) return
        watching = true
        // GiftCardOptionsState is shared per activity, so picks for other products arrive here
        // too. Only picks whose productId equals this product's id replace selection and redraw
        // the page.
        variantSelections.messageFlow.onEach { picked ->
            Logger.trace { "picked=$picked" }
            if (picked.productId == product.id) {
                selection = picked
                showProduct()
            }
        }.launchIn(coroutineScope)
        // The form's options are followed only for a gift card, since only then does showButton
        // read them.
        if (isGiftCard) {
            giftCardOptions.onEach { showButton() }.launchIn(coroutineScope)
        }
    }

    private fun showProduct() {
        // The price is the unit price times the chosen quantity; for example, a price of 20 and a
        // quantity of 3 shows formatAmount(60). listOfNotNull drops any detail that a formatter
        // returns as null.
        val components = mutableListOf<ComponentItem>(
            ProductDetailHeaderComponent(
                id = product.id,
                name = product.name,
                price = formatAmount(product.price * selection.quantity),
                details = listOfNotNull(
                    product.formatCreditQuantityLabel(),
                    product.formatExpiration(),
                    product.formatCommitment(resources),
                    product.formatGuestUsagesAllowed(resources)
                )
            )
        )
        // Both rows come after the header: the quantity row appears only on an add-on page, the
        // form row only for a gift card.
        if (buyFlowPage.isAddon) components += AddonQuantityComponent(selection)
        if (isGiftCard) components += GiftCardFormComponent(product.id)
        emit(ProductDetailState.ComponentsUpdated(components))
        // The button is redrawn with the rows, so a new quantity and its button state go out
        // together.
        showButton()
    }

    private fun showButton() {
        // Buy now appears only on an add-on ProductPage that is a single-product purchase; every
        // other page shows Add to cart.
        val text = resources.getString(
            if (buyFlowPage.isAddon && (buyFlowPage as? BuyFlowPage.ProductPage)?.isSingleProductPurchase == true) R.string.buy_now
            else R.string.add_to_cart
        )
        // For a gift card, this is GiftCardState's first unmet rule (name, then email), or null
        // when the form is complete. Other products never have anything missing.
        val missing = if (isGiftCard) giftCardState.missing(giftCardOptions.value) else null
        // firstLabel carries the text only when nothing is missing, otherwise null.
        // secondaryAction carries the missing message (empty when none), which SecondButtonClick
        // sends back as an Error state.
        emit(
            ProductDetailState.CTAButtonState(
                text = text,
                firstLabel = if (missing == null) text else null,
                productId = product.id,
                buyFlowPage = buyFlowPage,
                secondaryAction = missing.orEmpty()
            )
        )
    }

    /**
     * flowOn comes after onEach, so both the repository's flow and the handler that emits states
     * run on dispatcher.io(). An Error shows the first non-field form error of a FormException, or
     * StringResources' general message for any other throwable.
     */
    private fun addToCart(productId: String) {
        Logger.trace { "productId=$productId, quantity=${selection.quantity}" }
        // Cancels the request still running, so only the latest tap's states reach the page.
        addToCartJob?.cancel()
        // The quantity comes from the current selection; the form's options go only with a gift
        // card and are null otherwise.
        addToCartJob = repository.addToCart(productId, selection.quantity, if (isGiftCard) giftCardOptions.value else null)
            .onEach { state ->
                when (state) {
                    is ApiState.Loading -> emit(ProductDetailState.Loading)
                    is ApiState.Success -> {
                        // Each successful response emits TrackAddToCart, then Success, in that
                        // order.
                        emit(ProductDetailState.TrackAddToCart(productId))
                        emit(ProductDetailState.Success)
                    }
                    is ApiState.Error -> emit(
                        ProductDetailState.Error(
                            (state.throwable as? FormException)?.formErrors?.non_field_errors?.firstOrNull()
                                ?: StringResources.getErrorMessage(state.throwable)
                        )
                    )
                }
            }
            .flowOn(dispatcher.io())
            .launchIn(coroutineScope)
    }

    companion object {
        /**
         * The value of product.kind that marks a gift card; any other kind is handled as a plain
         * product.
         */
        private const val GIFT_CARD = "gift_card"
    }
}
