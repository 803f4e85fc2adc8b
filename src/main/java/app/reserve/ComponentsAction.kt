/*
 * Defines two actions: a dismiss, or a new list of component items paired with a selection count.
 */
package app.reserve

import app.ui.adapter.ComponentItem
import logging.Logger

sealed class ComponentsAction {
    init {
        Logger.log()
    }

    object Dismiss : ComponentsAction() {
        init {
            Logger.log()
        }
    }

    data class ComponentsUpdated(
        val components: List<ComponentItem>,
        val selectionCount: Int
    ) : ComponentsAction() {
        init {
            Logger.log()
        }
    }
}
