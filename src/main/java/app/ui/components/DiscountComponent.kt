package app.ui.components

import app.ui.adapter.ComponentItem

/** A discount row (DiscountViewHolder): the [discount] it shows. */
interface DiscountComponent : ComponentItem {
    val discount: DiscountLine
}

/** A discount as its row shows it: automatic discounts show their name, entered ones their code. */
data class DiscountLine(
    val name: String,
    val code: String,
    val isAutomatic: Boolean,
    val amountTotal: String
)
