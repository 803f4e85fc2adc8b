package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import logging.Logger

/** One quantity of the quantity picker (QuantityViewHolder): its [text], checked if [isSelected]; a tap calls [onClick]. */
@LayoutComponent(R.layout.component_quantity)
data class QuantityComponent(
    val text: String,
    val isSelected: Boolean,
    val onClick: (String) -> Unit
) : ComponentItem {
    init {
        Logger.trace()
    }

    override val id: String
        get() = text

    override fun isSameContent(otherComponent: Any): Boolean =
        otherComponent is QuantityComponent && otherComponent.text == text && otherComponent.isSelected == isSelected
}

/** The name QuantityDialogFragment gives a quantity row; see [QuantityComponent]. */
typealias QuantityItem = QuantityComponent
