package app.account

import app.ui.adapter.ComponentItem
import logging.Logger

/**
 * What the all-purchases screen shows. The state machine reports its paging as PagedState; each
 * PagedState stands for one of these (see [toAllPurchasesState]).
 */
sealed class AllPurchasesState {
    init {
        Logger.created()
    }

    /** Nothing is loading. */
    object Idle : AllPurchasesState()

    /** A first page is coming: the list starts over. */
    object ClearComponents : AllPurchasesState()

    /** The rows of one more page; page of maxPage pages is loaded. */
    data class ComponentsUpdated(
        val components: List<ComponentItem>,
        val page: Int,
        val maxPage: Int
    ) : AllPurchasesState()

    /** A page is being fetched. */
    object Loading : AllPurchasesState()

    data class Message(val message: String) : AllPurchasesState()

    /** Paging stopped (after an error): back to the top of the list. */
    object ScrollToTop : AllPurchasesState()
}

/** The screen state a paging state stands for. */
fun PagedState.toAllPurchasesState(): AllPurchasesState = when (this) {
    PagedState.Started -> AllPurchasesState.ClearComponents
    PagedState.Retry -> AllPurchasesState.Loading
    PagedState.Loading -> AllPurchasesState.Idle
    is PagedState.ComponentsUpdated -> AllPurchasesState.ComponentsUpdated(components, page, maxPage)
    is PagedState.Message -> AllPurchasesState.Message(message)
    PagedState.Closed -> AllPurchasesState.ScrollToTop
}

/** Hands a paging state of the state machine to the screen as the state it stands for. */
fun StateCallback.onStateChanged(state: PagedState) {
    onStateChanged(state.toAllPurchasesState())
}
