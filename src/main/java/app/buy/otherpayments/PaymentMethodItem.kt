/*
 * Lists the account's saved cards that are usable at one location and returns the one tapped. The
 * view collects two flows in its lifecycle scope. The first is account states from
 * accountRepository, which fill the list and the id-to-card map. The second is row taps from the
 * shared ItemListParams, which are looked up in that map. A matched tap calls onCardSelected and
 * dismisses; the new-card button opens the card form through navigator and dismisses.
 */
package app.buy.otherpayments

import adapters.AddonsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.chat.SnackbarUtils
import app.messages.DispatcherProvider
import app.messages.StringResources
import app.messages.withArguments
import app.tenant.AccountRepository
import app.ui.adapter.ComponentItem
import app.ui.components.InstructorBioAction
import app.ui.components.PaymentOptionViewHolder
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.ui.navigation.Navigator
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import otherpayments.ReserveRouter
import recycler.BaseViewHolder
import recycler.ComponentFactory

/**
 * The payment methods the checkout can pay with, shown over it: the account's cards usable at the
 * checkout's location, the selected one checked. Picking a card hands it to [onCardSelected] and
 * closes the dialog; "Use a New Card" opens the card form, whose card BuyFlowActivity gives the
 * checkout.
 */
class PaymentMethodItem : DialogFragment() {
    init {
        Logger.trace()
    }

    /**
     * Set from outside before the view is created, like the other lateinit fields; reading it
     * unset throws.
     */
    lateinit var accountRepository: AccountRepository
    lateinit var navigator: Navigator
    lateinit var dispatcher: DispatcherProvider

    /** The taps on the rows, which the rows send and this screen collects. */
    lateinit var paymentSelectEvents: ItemListParams

    /** Gets the card picked; kept in a field, so a recreated screen picks nothing. */
    var onCardSelected: ((CreditCard) -> Unit)? = null

    /**
     * Null when nothing is selected, in which case no row starts checked.
     */
    private val selectedPaymentMethodId: String? by lazy { requireArguments().getString(SELECTED_KEY) }
    /**
     * Matched against each card's usageLocationIds.
     */
    private val hostReference: String by lazy { requireArguments().getString(HOST_REFERENCE_KEY).orEmpty() }
    /**
     * False when absent, which leaves saving the new card optional.
     */
    private val requiresPaymentMethod: Boolean by lazy { requireArguments().getBoolean(REQUIRES_PAYMENT_METHOD_KEY) }

    /** The cards shown, by id. */
    private var cards: Map<String, CreditCard> = emptyMap()

    /**
     * Held for the progress bar and messages. It is null after onDestroyView, so account states
     * that arrive later are ignored.
     */
    private var rootView: View? = null

    private val adapter: AddonsAdapter by lazy {
        AddonsAdapter(object : ComponentFactory {
            override fun createViewHolder(viewType: Int, view: View): BaseViewHolder<out ComponentItem> {
                Logger.trace { "viewType=$viewType" }
                // Every view type gets a PaymentOptionViewHolder. Each holder is given
                // paymentSelectEvents, so its taps reach the collector in onViewCreated.
                return PaymentOptionViewHolder(view, paymentSelectEvents)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.trace()
        return inflater.inflate(R.layout.fragment_payment_methods, container, false).also { rootView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.trace()
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_payment_methods).adapter = adapter
        view.findViewById<Button>(R.id.button_one_time_card).setOnClickListener { onOneTimeCardClick() }

        // Only CardSelected events count. An id not in cards, such as a tap before the account has
        // loaded, is ignored.
        paymentSelectEvents.messageFlow.onEach { event ->
            Logger.trace { "event=$event" }
            (event as? CreditCardSelectEvent.CardSelected)?.let { selected ->
                cards[selected.id]?.let { onCardPicked(it) }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each emission goes to showAccount. flowOn comes before onEach, so showAccount runs in
        // the lifecycle scope's context and stops with the view.
        accountRepository.getAccountFlow()
            .flowOn(dispatcher.io())
            .onEach { state -> showAccount(state) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        Logger.trace()
        super.onDestroyView()
        rootView = null
    }

    private fun showAccount(state: ApiState<Account>) {
        Logger.trace { "state=$state" }
        val view = rootView ?: return
        // The progress bar is visible only while Loading.
        view.findViewById<View>(R.id.progress_payment_methods).visibility =
            if (state is ApiState.Loading) View.VISIBLE else View.GONE
        when (state) {
            is ApiState.Error -> showMessage(StringResources.getErrorMessage(state.throwable))
            is ApiState.Loading -> Unit
            is ApiState.Success -> {
                // A null card list is treated as empty, and a card counts only if its
                // usageLocationIds contain hostReference.
                val usable = state.model.creditCards.orEmpty().filter { it.usageLocationIds.contains(hostReference) }
                // Rebuilt on each Success so that tap lookups match the rows shown; if ids repeat,
                // the last card wins.
                cards = usable.associateBy { it.id }
                // A row is checked only when its id equals selectedPaymentMethodId.
                adapter.submitList(usable.map { InstructorBioAction(it, it.id == selectedPaymentMethodId) })
                // An empty list is still submitted, which clears the rows before the message
                // shows.
                if (usable.isEmpty()) showMessage(getString(R.string.no_cards_for_location))
            }
        }
    }

    private fun onCardPicked(card: CreditCard) {
        Logger.trace { "card=${card.id}" }
        // After recreation the callback is null, so the tap only dismisses.
        onCardSelected?.invoke(card)
        dismiss()
    }

    private fun onOneTimeCardClick() {
        Logger.trace { "CLICK: button_one_time_card" }
        // Opens the card form with a back button, the new-card title and a Use card button. The
        // new card must be saved when requiresPaymentMethod is set; otherwise saving is optional.
        navigator.showDialog(
            true,
            getString(R.string.add_a_new_card),
            ReserveRouter.ButtonState(getString(R.string.use_card)),
            if (requiresPaymentMethod) ReserveRouter.SaveCardOption.REQUIRED else ReserveRouter.SaveCardOption.OPTIONAL
        )
        // This dialog closes at once. The card form's result goes to the activity, not to
        // onCardSelected.
        dismiss()
    }

    private fun showMessage(message: String) {
        Logger.trace { "message=$message" }
        // Dropped once the view is gone.
        val view = rootView ?: return
        SnackbarUtils.show(Snackbar.make(view, message, Snackbar.LENGTH_LONG))
    }

    companion object {
        private const val SELECTED_KEY = "SELECTED_PAYMENT_METHOD_ID_KEY"
        private const val HOST_REFERENCE_KEY = "HOST_REFERENCE_KEY"
        private const val PAYMENT_GATEWAY_TYPE_KEY = "PAYMENT_GATEWAY_TYPE_KEY"
        private const val REQUIRES_PAYMENT_METHOD_KEY = "REQUIRES_PAYMENT_METHOD_KEY"

        /**
         * The cards usable at [hostReference] for a cart paid through [paymentGatewayType], with
         * [selectedPaymentMethodId] checked; [requiresPaymentMethod] makes a new card be saved.
         */
        fun newInstance(
            selectedPaymentMethodId: String?,
            hostReference: String,
            paymentGatewayType: String,
            requiresPaymentMethod: Boolean,
            onCardSelected: (CreditCard) -> Unit
        ): PaymentMethodItem {
            Logger.trace { "selectedPaymentMethodId=$selectedPaymentMethodId, hostReference=$hostReference" }
            // The four values are stored under the keys that the lazy properties read back.
            return PaymentMethodItem().withArguments(
                SELECTED_KEY to selectedPaymentMethodId,
                HOST_REFERENCE_KEY to hostReference,
                PAYMENT_GATEWAY_TYPE_KEY to paymentGatewayType,
                REQUIRES_PAYMENT_METHOD_KEY to requiresPaymentMethod
            ).also { it.onCardSelected = onCardSelected }
        }
    }
}

/** The name the checkout gives its payment methods dialog; see [PaymentMethodItem]. */
typealias PaymentMethodsFragment = PaymentMethodItem
