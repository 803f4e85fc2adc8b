package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.CreditCard
import logging.Logger

/**
 * A payment option row (PaymentOptionViewHolder): a card, whether it is the one selected, and
 * whether the row shows a chevron.
 */
@LayoutComponent(R.layout.payment_option)
data class InstructorBioAction(
    private val card: CreditCard,
    private val selected: Boolean,
    private val chevronVisible: Boolean = false
) : ComponentItem {
    init {
        Logger.trace()
    }

    override val id: String
        get() = card.id

    fun creditCard(): CreditCard = card

    fun isSelected(): Boolean = selected

    fun isChevronVisible(): Boolean = chevronVisible
}
