/*
 * Models the class list as either one page of component items, with its page and maxPage values,
 * or the Empty object.
 */
package app.reserve

import app.ui.adapter.ComponentItem
import logging.Logger

sealed class ClassListState {
    init {
        Logger.create()
    }

    data class ClassList(
        val components: List<ComponentItem>,
        val page: Int,
        val maxPage: Int
    ) : ClassListState() {
        init {
            Logger.create()
        }
    }

    object Empty : ClassListState() {
        init {
            Logger.create()
        }
    }
}
