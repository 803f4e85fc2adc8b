package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.CreditCard
import logging.Logger

/** A saved card of the account; [usage] says where it can be used. */
@LayoutComponent(R.layout.component_credit_card)
data class CreditCardComponent(val creditCard: CreditCard, val usage: String, val isEditable: Boolean = true) : ComponentItem {
    init {
        Logger.created()
    }

    override val id: String get() = "credit card ${creditCard.id}"
}
