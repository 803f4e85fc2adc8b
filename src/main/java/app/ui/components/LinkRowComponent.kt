/*
 * A tappable row item whose content check for the list ignores its action.
 */
package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import logging.Logger

/**
 * A row with a title that leads elsewhere: a tap runs [onSelected].
 */
@LayoutComponent(R.layout.component_link_row)
class LinkRowComponent(
    override val id: String,
    val title: String,
    val subtitle: String? = null,
    val onSelected: () -> Unit
) : ComponentItem {
    init {
        Logger.created()
    }

    /**
     * Compares the id, title and subtitle, but not onSelected. Two rows with the same text and
     * different lambdas therefore count as the same content.
     */
    override fun isSameContent(otherComponent: Any): Boolean =
        otherComponent is LinkRowComponent && otherComponent.id == id &&
            otherComponent.title == title && otherComponent.subtitle == subtitle
}
