package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import logging.Logger

/**
 * The row a class list shows when it has no classes.
 */
@LayoutComponent(R.layout.component_no_classes)
data class EmptyItem(override val id: String = "Empty Item") : ComponentItem {
    init {
        Logger.create()
    }
}
