/*
 * Drives the payment-methods screen by assigning PaymentMethodsState values to the view. start
 * listens for card-select dialog events and calls load, which fetches the account and keeps its
 * cards. buildComponents turns those cards into rows. addCard, updateCard and deleteCard each go
 * through change: on success it posts a message and reloads, and on failure it posts the error and
 * redraws the last cards. Each request runs upstream on dispatcher.io() and is collected in
 * coroutineScope.
 */
package app.account

import analytics.EventAnalytics
import analytics.SuccessEvent
import analytics.TapEvent
import android.content.res.Resources
import app.buy.otherpayments.CreditCardSelectEvent
import app.buy.otherpayments.DialogEvent
import app.chat.MessageSource
import app.messages.DispatcherProvider
import app.messages.StringResources
import app.tenant.AccountRepository
import app.ui.adapter.ComponentItem
import app.ui.components.CreditCardComponent
import app.ui.components.LinkRowComponent
import app.ui.divider.DividerItem
import app.ui.items.Header
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.PaymentsFormErrors
import com.caldano.gritty.api.models.getPrincipalMessage
import com.caldano.gritty.repository.models.CreditCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger

/**
 * The member's saved cards: lists them, saves a new one (through the studio's billing provider,
 * which may decline it), changes a card's expiry and deletes a card.
 */
class AccountPaymentMethodsPresenter(
    private val view: AccountPaymentMethodsView,
    private val accountRepository: AccountRepository,
    private val cardSelectEvents: MessageSource<DialogEvent>,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val eventAnalytics: EventAnalytics
) {
    init {
        Logger.created()
    }

    /**
     * The cards from the last successful load. onCardSelected looks cards up here, and a failed
     * change redraws from this list.
     */
    private var cards: List<CreditCard> = emptyList()

    private var loadJob: Job? = null

    /** Lists the cards, and from now on opens a tapped card for editing. */
    fun start() {
        Logger.trace()
        cardSelectEvents.messageFlow
            .onEach { event -> if (event is CreditCardSelectEvent.CardSelected) onCardSelected(event) }
            .launchIn(coroutineScope)
        load()
    }

    private fun load() {
        // Cancels the previous fetch, so only the newest load writes cards and state.
        loadJob?.cancel()
        loadJob = accountRepository.fetchAccount()
            .flowOn(dispatcher.io())
            .onEach { state ->
                when (state) {
                    is ApiState.Loading -> view.state = PaymentMethodsState.Loading
                    is ApiState.Success -> {
                        // A null creditCards is treated as empty, which gives the no-saved-cards
                        // header.
                        cards = state.model.creditCards.orEmpty()
                        view.state = PaymentMethodsState.ComponentsUpdated(buildComponents(cards))
                    }
                    is ApiState.Error -> view.state = PaymentMethodsState.Message(message(state.throwable))
                }
            }
            .launchIn(coroutineScope)
    }

    private fun buildComponents(cards: List<CreditCard>): List<ComponentItem> {
        val items = mutableListOf<ComponentItem>()
        if (cards.isEmpty()) {
            items.add(Header("no cards", resources.getString(R.string.no_saved_cards)))
        }
        cards.forEach { card ->
            val usage = resources.getQuantityString(R.plurals.credit_card_usage, card.usageLocationIds.size, card.usageLocationIds.size)
            items.add(CreditCardComponent(card, usage))
            // Each divider's key includes the card id, so the keys stay distinct for every card.
            items.add(DividerItem("card divider ${card.id}"))
        }
        // The add-card row is always last, and it is present even when there are no cards.
        items.add(LinkRowComponent("add card", resources.getString(R.string.add_credit_card)) {
            Logger.info { "CLICK: add card" }
            view.state = PaymentMethodsState.AddCard
        })
        return items
    }

    private fun onCardSelected(event: CreditCardSelectEvent.CardSelected) {
        Logger.trace { "event=$event" }
        // An id that is not in cards is ignored. A card that is found opens for editing only when
        // the event marks it editable.
        val card = cards.firstOrNull { it.id == event.id } ?: return
        if (event.isEditable) view.state = PaymentMethodsState.EditCard(card)
    }

    fun addCard(number: String, expMonth: Int, expYear: Int) {
        Logger.trace()
        // Adding records a success event only after the request succeeds. Update and delete record
        // a tap before their requests instead.
        change(accountRepository.addCreditCard(number, expMonth, expYear), R.string.credit_card_saved) {
            eventAnalytics.trackSuccess(SuccessEvent.PAYMENT_METHODS_ADD_NEW_CARD)
        }
    }

    fun updateCard(cardId: String, expMonth: Int, expYear: Int) {
        Logger.trace { "cardId=$cardId" }
        eventAnalytics.trackTap(TapEvent.UPDATE_CC_UPDATE_CARD_TAPPED)
        change(accountRepository.updateCreditCard(cardId, expMonth, expYear), R.string.credit_card_updated) {}
    }

    fun deleteCard(cardId: String) {
        Logger.trace { "cardId=$cardId" }
        eventAnalytics.trackTap(TapEvent.UPDATE_CC_DELETE_CARD_TAPPED)
        change(accountRepository.deleteCreditCard(cardId), R.string.credit_card_deleted) {}
    }

    fun cancelEdit() {
        Logger.trace()
        eventAnalytics.trackTap(TapEvent.UPDATE_CC_CANCEL_TAPPED)
    }

    /** Runs a change of the cards; on success it says so and lists the cards again. */
    private fun <T> change(request: Flow<ApiState<T>>, successMessage: Int, onSuccess: () -> Unit) {
        // These change requests are not stored in loadJob, so a load does not cancel them.
        request
            .flowOn(dispatcher.io())
            .onEach { state ->
                when (state) {
                    is ApiState.Loading -> view.state = PaymentMethodsState.Loading
                    is ApiState.Success -> {
                        // The success hook runs before the message and the reload.
                        onSuccess()
                        view.state = PaymentMethodsState.Message(resources.getString(successMessage))
                        // Reloads after the message, so the list shows the changed cards.
                        load()
                    }
                    is ApiState.Error -> {
                        // Assigning a state other than Loading hides the spinner that the Loading
                        // state showed. The message goes first, then the unchanged cards are drawn
                        // again.
                        view.state = PaymentMethodsState.Message(message(state.throwable))
                        view.state = PaymentMethodsState.ComponentsUpdated(buildComponents(cards))
                    }
                }
            }
            .launchIn(coroutineScope)
    }

    private fun message(throwable: Throwable): String {
        val formErrors = (throwable as? FormException)?.formErrors
        // Payment form errors give their principal message. Any other throwable gets the generic
        // text from StringResources.
        return if (formErrors is PaymentsFormErrors) getPrincipalMessage(formErrors) else StringResources.getThrowableMessage(throwable)
    }
}
