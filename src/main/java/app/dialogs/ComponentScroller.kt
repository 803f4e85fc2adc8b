package app.dialogs

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ComponentItem

/**
 * Scrolls a location dialog's list to the region that was just selected.
 */
typealias ComponentScroller = LineItemEventRelay

/**
 * Scrolls [recyclerView] with [gritySmoothScroller] to the first selected region of [currentList]
 * when it is not the one selected in [priorList].
 */
fun ComponentScroller.scrollToFirstSelected(
    priorList: List<ComponentItem>,
    currentList: List<ComponentItem>,
    recyclerView: RecyclerView,
    gritySmoothScroller: LinearSmoothScroller
) {
    scrollToFirstSelected(priorList, currentList, recyclerView, gritySmoothScroller)
}
