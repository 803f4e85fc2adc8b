/*
 * Scrolls a list so a newly selected region header comes into view. It finds the index of the
 * first selected RegionHeaderComponent in the prior and current lists, where -1 means none. It
 * then returns early when the two indices match, and otherwise smooth-scrolls only when the target
 * is at or past the last visible row.
 */
package app.dialogs

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.ui.components.RegionHeaderComponent
import app.ui.adapter.ComponentItem
import logging.Logger

class LineItemEventRelay {
    init { Logger.debug() }

    /**
     * a function that scrolls the recyclerView to location with the first selected item
     */
    fun scrollToFirstSelected( priorComponents: List<ComponentItem>,currentComponents: List<ComponentItem>,
                                recyclerView: RecyclerView,smoothScroller : LinearSmoothScroller){
        Logger.info()
        var currentPosition = -1 ; var priorPosition = -1

        //find a current selected region
        run loop@ {
            currentComponents.forEachIndexed { index, componentItem ->

                val rc = componentItem as? RegionHeaderComponent
                // return@loop leaves the forEachIndexed at the first match, so later selected
                // headers are ignored.
                if (rc != null && rc.isSelected()) {
                    currentPosition = index

                    return@loop
                }
            }
        }

        //is there any previously selected region ?
        run loop@ {
            priorComponents.forEachIndexed { index, componentItem ->

                val rc = componentItem as? RegionHeaderComponent
                if (rc != null && rc.isSelected()) {
                    priorPosition = index

                    return@loop
                }
            }
        }
            //selected position did not change, no need to scroll
            if(priorPosition==currentPosition) return

        // The cast throws unless the RecyclerView uses a LinearLayoutManager.
        val lm  = recyclerView.layoutManager as LinearLayoutManager
        // With row 7 last visible, a selection at 10 scrolls to 10, while a selection at 3 is
        // already above the fold and does not scroll.
        if (lm.findLastVisibleItemPosition() <= currentPosition) {

            smoothScroller.targetPosition = currentPosition
            lm.startSmoothScroll(smoothScroller)

        }

    }
}
