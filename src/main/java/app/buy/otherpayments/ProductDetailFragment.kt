/*
 * Shows a product's add-on components in a list with one call-to-action button, and drives that
 * screen from a single observable state value. Each event passed to onEvent becomes the new state.
 * The state's change handler starts a coroutine that waits until the fragment is started. It then
 * toggles the progress bar, fills the adapter, rewires the button or navigates. Button clicks and
 * add-to-cart tracking go back to stateMachine as CommunicationSettingsState actions. The view
 * binding only exists between onCreateView and onDestroyView, and onViewCreated dispatches Init
 * once the views are wired.
 */
package app.buy.otherpayments

import adapters.AddonsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.chat.Consumer
import app.chat.KeyedItem
import app.chat.Message
import app.chat.SnackbarUtils
import app.layout.binding.TorraTroBinding
import app.messages.withArguments
import app.ui.base.BaseFragment
import app.ui.components.ComponentViewHolderFactory
import com.google.android.material.snackbar.Snackbar
import com.caldano.gfxfit.R
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.repository.models.Product
import com.caldano.gritty.ui.navigation.Navigator
import javax.inject.Inject
import kotlin.properties.Delegates
import logging.Logger
import app.screen.Screen

/**
 * A [BaseFragment] that shows the components of a product together with its call-to-action
 * button and reacts to the [ProductDetailState]s of the buy flow.
 */

class ProductDetailFragment : BaseFragment(), ActionListener, Screen {
    init {
        Logger.created()
    }

    companion object {

        /**
         * Stores the three values under the same keys that the lazy argument properties read back,
         * so the keys here and there must stay identical.
         */
        fun newInstance(
            isSingleProductPurchase: Boolean,
            buyFlowPage: BuyFlowPage,
            product: Product
        ): ProductDetailFragment {
            Logger.debug()

            return ProductDetailFragment().withArguments(
                "PRODUCT_KEY" to product,
                "BUY_FLOW_INIT_STATE_KEY" to buyFlowPage,
                "IS_SINGLE_PRODUCT_PURCHASE_KEY" to isSingleProductPurchase
            )
        }
    }

    @Inject
    lateinit var stateMachine: GiftCardViewModel

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    lateinit var activityEventSender: Consumer<KeyedItem>

    @Inject
    lateinit var analyticsLogger: ViewEventLogger
    
    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null binding getter throws if it
     * is used outside that window.
     */
    private var _binding: TorraTroBinding? = null
    override val toolbarEnabled = true


    /**
     * Lazy, so the lateinit componentFactory is only read on first use of adapter, after injection
     * has happened.
     */
    private val adapterLazy = lazy {
        AddonsAdapter(componentFactory)
    }

    private val singleProductLazy = lazy {
        requireArguments().getBoolean("IS_SINGLE_PRODUCT_PURCHASE_KEY")
    }

    /**
     * The first access throws if the fragment has no arguments or the key is missing. This holds
     * for each lazy argument read.
     */
    private val productLazy = lazy {
        requireArguments().getParcelable<Product>("PRODUCT_KEY")!!
    }

    private val buyFlowInitStateLazy = lazy {
        requireArguments().getParcelable<BuyFlowPage>("BUY_FLOW_INIT_STATE_KEY")!!
    }

    private val binding: TorraTroBinding
        get() = _binding!!
    private val adapter: AddonsAdapter
        get() = adapterLazy.value
    private val product: Product
        get() = productLazy.value
    private val buyFlowInitState: BuyFlowPage
        get() = buyFlowInitStateLazy.value
    private val isSingleProductPurchase: Boolean
        get() = singleProductLazy.value

    /**
     * Observable calls the handler on every assignment, including one that repeats the current
     * value. Each call therefore launches a new coroutine, and launchWhenStarted holds it until
     * the lifecycle reaches STARTED.
     */
    override var state: ProductDetailState by Delegates.observable(
        ProductDetailState.Init
    ){
            _, _, currentState ->
        Logger.verbose{"currentState=$currentState"}
        // Fixes the value this coroutine acts on, even if state is reassigned before the coroutine
        // runs.
        val stateSafe = currentState

        lifecycleScope.launchWhenStarted {
            when (stateSafe) {
                is ProductDetailState.Init -> Logger.verbose { "ProductDetailState.Init" }

                is ProductDetailState.Loading -> {
                    Logger.verbose { "ProductDetailState.Loading" }
                    // Loading makes the progress bar visible.
                    showContent()
                }


                is ProductDetailState.Success -> {
                    Logger.verbose { "ProductDetailState.Success" }
                    hideContent()

                    // Success routing has four cases. An add-on single purchase opens checkout. An
                    // add-on with a back stack finishes only the current screen. An add-on with no
                    // back stack posts a cart message to the activity and finishes everything. A
                    // non-add-on always opens checkout.
                    if (buyFlowInitState.isAddon) {
                        if (isSingleProductPurchase) {
                            Logger.verbose { "navigator.startBuyFlowAt(BuyFlowPage.CheckoutPage)" }
                            navigator.openLink(
                                BuyFlowPage.CheckoutPage(
                                    buyFlowInitState.action
                                )
                            )


                        } else if (navigator.canGoBack) {
                            Logger.verbose { "navigator.finishCurrent" }
                            navigator.finishCurrent(9887)

                        } else {
                            Logger.verbose { "postEvent AddonAddedToCart" }
                            // The message goes out through activityEventSender before finishAll,
                            // so the text is handed off before this screen is closed.
                            val msg = getString(R.string.addon_added_to_cart_msg)
                            val intent = Message(msg)
                            activityEventSender.accept(intent)


                            Logger.verbose { "navigator.navigateBack" }
                            navigator.finishAll()
                        }
                    } else {
                        Logger.verbose { "else navigator.startBuyFlowAt(BuyFlowPage.CheckoutPage)" }
                        navigator.openLink(
                            BuyFlowPage.CheckoutPage(
                                buyFlowInitState.action
                            )
                        )
                    }


                }

                is ProductDetailState.Error -> {
                    Logger.verbose { "ProductDetailState.Error" }
                    hideContent()
                    showMessage(stateSafe.message)
                }


                is ProductDetailState.ComponentsUpdated -> {
                    Logger.verbose { "ProductDetailState.ComponentsUpdated" }
                    adapter.items = stateSafe.components
                }

                is ProductDetailState.TrackAddToCart -> {
                    Logger.verbose { "ProductDetailState.TrackAddToCart" }
                    // Uses the label only when the initial action is a ViewAction; any other
                    // action, or a null label, yields "unknown".
                    val addToCartSource =
                        (buyFlowInitState.action as? TorraTroAction.ViewAction)?.label
                            ?: "unknown"

                    val productId = stateSafe.productId
                    stateMachine.dispatch(
                        CommunicationSettingsState.TrackAddToCart(
                            addToCartSource,
                            productId
                        )
                    )
                }

                is ProductDetailState.CTAButtonState -> {
                    Logger.verbose { "ProductDetailState.CTAButtonState" }
                    // Every CTAButtonState replaces the button's text and its click listener, so
                    // only the latest state's action is dispatched.
                    binding.fragmentButton.text = stateSafe.text

                    // A non-null firstLabel gives a fully opaque button that sends
                    // FirstButtonClick. Otherwise the button is dimmed to 0.65 alpha and sends
                    // SecondButtonClick with secondaryAction.
                    if (stateSafe.firstLabel != null) {
                        // Copied into a local so the click lambda captures this exact label along
                        // with this state's productId and buyFlowPage.
                        val label = stateSafe.firstLabel
                        binding.fragmentButton.alpha = 1f

                        binding.fragmentButton.setOnClickListener {
                            Logger.verbose { "CLICK: fragmentButton #1" }
                            stateMachine.dispatch(
                                CommunicationSettingsState.FirstButtonClick(
                                    label,
                                    stateSafe.productId,
                                    stateSafe.buyFlowPage
                                )
                            )

                        }
                    } else {

                        binding.fragmentButton.setOnClickListener {
                            Logger.verbose { "CLICK: fragmentButton #2" }
                            stateMachine.dispatch(
                                CommunicationSettingsState.SecondButtonClick(
                                    stateSafe.secondaryAction
                                )
                            )

                        }
                        // The dimmed button still responds to clicks, because the listener set
                        // just above stays active.
                        binding.fragmentButton.alpha = 0.65f

                    }
                }

                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Always true, since toolbarEnabled is a constant true.
     */
    override val isToolbarEnabled: Boolean
        get() = toolbarEnabled
    /**
     * Assigning here is the only way events reach the state handler.
     */
    override fun onEvent(event: OtherPaymentsEvent) { state = event }

    /**
     * Called on Success and Error to remove the progress bar.
     */
    private fun hideContent() {
        Logger.debug()
        binding.progressBar.visibility = View.GONE
    }



    private fun showContent() {
        Logger.debug()
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun showMessage(message: String) {
        Logger.debug { "message=$message" }

        // The snackbar is anchored to the container view with long duration and is shown through
        // SnackbarUtils.
        val snackbar = Snackbar.make(binding.container, message, Snackbar.LENGTH_LONG)
        SnackbarUtils.show(snackbar)
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.debug()
        super.onViewCreated(view, savedInstanceState)

        // The toolbar's up arrow finishes the whole flow rather than going back a single screen.
        if (isToolbarEnabled) {
            view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
                onNavigateUpClick(it)
            }
        }

        // Add-on flows keep the toolbar's existing title, while product flows get the
        // product-details title.
        if (!buyFlowInitState.isAddon) {
            binding.toolbar.tvTitle.text = (getString(R.string.product_details))
        }


        // Attached before Init is dispatched, so a later ComponentsUpdated has a list to fill.
        binding.addons.adapter = adapter

        stateMachine.dispatch(CommunicationSettingsState.Init)
    }

    private fun onNavigateUpClick(view: View) {
        Logger.verbose { "CLICK: toolbar - navigator.navigateBack" }
        navigator.finishAll()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.debug()
        // attachToParent is false because the fragment manager inserts the returned root itself.
        _binding = TorraTroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.debug()
        super.onDestroyView()
        // Cleared after super, and binding access throws from here until the next onCreateView.
        _binding = null
    }
}
