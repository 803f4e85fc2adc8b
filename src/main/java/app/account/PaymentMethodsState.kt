package app.account

import app.ui.adapter.ComponentItem
import com.caldano.gritty.repository.models.CreditCard
import logging.Logger

/**
 * What the payment-methods screen shows.
 */
sealed class PaymentMethodsState {
    init {
        Logger.created()
    }

    object Loading : PaymentMethodsState()

    data class ComponentsUpdated(val components: List<ComponentItem>) : PaymentMethodsState()

    /** Asks for a new card's number and expiry. */
    object AddCard : PaymentMethodsState()

    /** Offers to update (its expiry) or delete [creditCard]. */
    data class EditCard(val creditCard: CreditCard) : PaymentMethodsState()

    data class Message(val message: String) : PaymentMethodsState()
}
