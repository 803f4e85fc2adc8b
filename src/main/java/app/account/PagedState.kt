/*
 * Sealed set of states for a paged component list. ComponentsUpdated and Message carry data, and
 * the rest are singletons. Each subclass init and the parent init both call Logger.created, so one
 * construction logs twice. Objects log once, on first access.
 */
package app.account

import app.ui.adapter.ComponentItem
import logging.Logger

sealed class PagedState {

    init {
        Logger.created()
    }

    object Started : PagedState() {
        init {
            Logger.created()
        }
    }

    /**
     * As a data class, two updates with equal components, page and maxPage compare equal.
     */
    data class ComponentsUpdated(
        val components: List<ComponentItem>,
        val page: Int,
        val maxPage: Int
    ) : PagedState() {
        init {
            Logger.created()
        }
    }

    object Loading : PagedState() {
        init {
            Logger.created()
        }
    }

    object Retry : PagedState() {
        init {
            Logger.created()
        }
    }

    data class Message(
        val message: String
    ) : PagedState() {
        init {
            Logger.created()
        }
    }

    object Closed : PagedState() {
        init {
            Logger.created()
        }
    }
}
