package spacing

import android.view.View
import app.chat.DeviceMetrics
import logging.Logger
import recycler.BaseViewHolder

/** Shows a [SpacerItem] as vertical space only: a transparent gap of its height in dp. */
class VerticalSpacerViewHolder(
    view: View,
    private val screenMetrics: DeviceMetrics
) : BaseViewHolder<SpacerItem>(view) {

    init {
        Logger.created()
    }

    override fun bind(previous: SpacerItem?, current: SpacerItem) {
        Logger.trace { "current=$current" }
        val params = itemView.layoutParams
        params.height = (current.topPadding * screenMetrics.density).toInt()
        itemView.layoutParams = params
    }
}
