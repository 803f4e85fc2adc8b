package app.ui.components

import app.ui.adapter.ComponentItem
import logging.Logger

/**
 * A list row with a check box: its [text] and whether it is checked.
 */
abstract class CheckableComponent(
    override val id: String,
    val text: String,
    open val isSelected: Boolean
) : ComponentItem {
    init {
        Logger.create()
    }
}
