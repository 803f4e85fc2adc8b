package app.buy.otherpayments

import logging.Logger

/**
 * A tap on a saved card's row.
 */
sealed class CreditCardSelectEvent : DialogEvent(), ItemListState {
    init {
        Logger.created()
    }

    /** The card [id] was tapped; [isEditable] cards can be updated or deleted. */
    data class CardSelected(val id: String, val isEditable: Boolean) : CreditCardSelectEvent()
}
