package recycler

import android.view.View
import app.ui.adapter.ComponentItem

/** Builds the view holder of a row from its view type, which is the row's layout id. */
interface ComponentFactory {

    /** Returns the holder for [view], inflated from the layout [viewType]. */
    fun createViewHolder(viewType: Int, view: View): BaseViewHolder<out ComponentItem>
}
