package recycler

import android.view.View
import app.ui.adapter.ComponentItem
import logging.Logger

/** Holder of a layout that shows no item data; binding leaves the view as inflated. */
class StaticViewHolder(view: View) : BaseViewHolder<ComponentItem>(view) {

    init {
        Logger.created()
    }

    override fun bind(previous: ComponentItem?, current: ComponentItem) {
        Logger.trace { "current=$current" }
    }
}
