/*
 * Shows the products on sale at one location, with buttons to switch location or open that
 * location's cart. User actions go to the injected BuyPresenter as LocationPickerState events
 * through dispatch. Each new value of state, the Screen property, is rendered once the fragment is
 * started. Rendering reads its views through rootView, so a state that arrives after the view is
 * gone does nothing. Location picks come back from LocationSelectDialogFragment as either a
 * home-location update or a plain location update.
 */
package app.buy.otherpayments

import adapters.AddonsAdapter
import analytics.EventAnalytics
import analytics.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.chat.SnackbarUtils
import app.dialogs.LocationSelectDialogFragment
import app.messages.withArguments
import app.screen.Screen
import app.ui.base.BaseFragment
import app.ui.components.ComponentViewHolderFactory
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.Navigator
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlin.properties.Delegates
import logging.Logger

/**
 * The buy page: the products on sale at one location, by section, with the location to change and
 * the location's cart to open. A product opens its page in the buy flow.
 */
class BuyFragment : BaseFragment(), Screen {
    init {
        Logger.trace()
    }

    @Inject
    lateinit var presenter: BuyPresenter

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    /**
     * Both arguments are read lazily on first use, from the Bundle that newInstance sets.
     * requireArguments throws if the fragment was created without one.
     */
    private val productCategory: String? by lazy { requireArguments().getString(PRODUCT_CATEGORY_KEY) }
    private val showBackButtonArg: Boolean by lazy { requireArguments().getBoolean(SHOW_BACK_BUTTON_KEY) }

    /**
     * The adapter lives as long as the fragment, while each view brings a new RecyclerView.
     * onDestroyView detaches it so the old RecyclerView is not kept through the adapter.
     */
    private val adapter: AddonsAdapter by lazy { AddonsAdapter(componentFactory) }

    private var rootView: View? = null

    /** The location shown, for the cart button. */
    private var location: BuyPageState.LocationChosen? = null

    /**
     * Every assignment launches its own render in lifecycleScope, suspended until the fragment is
     * at least started. This happens even when the new state equals the old one, because
     * observable fires on every set.
     */
    override var state: BuyPageState by Delegates.observable(BuyPageState.Init) { _, _, newState ->
        Logger.debug { "state=$newState" }
        lifecycleScope.launchWhenStarted { render(newState) }
    }

    override fun showBackButton(): Boolean = showBackButtonArg

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.trace()
        return inflater.inflate(R.layout.fragment_buy, container, false).also { rootView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.trace()
        super.onViewCreated(view, savedInstanceState)
        eventAnalytics.track(ScreenViewEvent.BUY_PAGE_VIEWED)
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar_buy)
        productCategory?.let { toolbar.title = it }
        if (showBackButtonArg) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24)
            toolbar.setNavigationOnClickListener { navigator.finishAll() }
        }
        view.findViewById<RecyclerView>(R.id.recycler_buy).adapter = adapter
        // A change made from this button is optional, so the dialog's pick is sent as
        // UpdateLocation, not UpdateHomeLocation.
        view.findViewById<View>(R.id.button_buy_change_location).setOnClickListener { pickLocation(required = false) }
        view.findViewById<View>(R.id.button_buy_cart).setOnClickListener {
            Logger.info { "CLICK: button_buy_cart" }
            // The cart button does nothing until a LocationChosen state has been rendered, since
            // location is null before that.
            location?.let { presenter.dispatch(LocationPickerState.TapCart(it.locationId, it.locationName)) }
        }
        presenter.dispatch(LocationPickerState.Idle)
    }

    override fun onDestroyView() {
        Logger.trace()
        rootView?.findViewById<RecyclerView>(R.id.recycler_buy)?.adapter = null
        super.onDestroyView()
        rootView = null
    }

    private fun render(newState: BuyPageState) {
        // A render that runs after onDestroyView finds no view and returns early, so location is
        // not updated either.
        val view = rootView ?: return
        when (newState) {
            is BuyPageState.Init -> Unit
            is BuyPageState.Loading ->
                view.findViewById<View>(R.id.progress_buy).visibility = if (newState.isLoading) View.VISIBLE else View.GONE
            is BuyPageState.LocationChosen -> {
                location = newState
                view.findViewById<TextView>(R.id.text_buy_location).text = newState.locationName
            }
            is BuyPageState.Components -> {
                adapter.submitList(newState.components)
                view.findViewById<View>(R.id.text_buy_empty).visibility =
                    if (newState.components.isEmpty()) View.VISIBLE else View.GONE
            }
            is BuyPageState.Message ->
                SnackbarUtils.show(Snackbar.make(view, newState.text, Snackbar.LENGTH_LONG))
            is BuyPageState.PickLocation -> pickLocation(required = newState.step == LocationPickerStep.REQUIRED)
        }
    }

    /** Opens the location picker; a home location is asked for when [required]. */
    private fun pickLocation(required: Boolean) {
        Logger.info { "pickLocation(required=$required)" }
        val dialog = LocationSelectDialogFragment(required)
        // required decides the event: a required pick is sent as UpdateHomeLocation, an optional
        // one as UpdateLocation.
        dialog.locationListener = { picked ->
            presenter.dispatch(
                if (required) LocationPickerState.UpdateHomeLocation(picked) else LocationPickerState.UpdateLocation(picked)
            )
        }
        navigator.show(dialog, LOCATION_DIALOG_TAG)
    }

    companion object {
        private const val PRODUCT_CATEGORY_KEY = "PRODUCT_CATEGORY_KEY"
        private const val SHOW_BACK_BUTTON_KEY = "SHOW_BACK_BUTTON_KEY"
        private const val LOCATION_DIALOG_TAG = "BuyFragment_LOCATION_DIALOG"

        /**
         * The buy page, titled [productCategory] when one is given; [showBackButton] when it is
         * not the root of its tab.
         */
        fun newInstance(productCategory: String? = null, showBackButton: Boolean): BuyFragment {
            Logger.trace { "productCategory=$productCategory, showBackButton=$showBackButton" }
            // Both values go into the arguments Bundle and are read back by the lazy properties.
            // With a null productCategory, the toolbar keeps its own title.
            return BuyFragment().withArguments(
                PRODUCT_CATEGORY_KEY to productCategory,
                SHOW_BACK_BUTTON_KEY to showBackButton
            )
        }
    }
}
