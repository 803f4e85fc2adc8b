package spacing

import android.view.View
import androidx.core.content.ContextCompat
import app.chat.DeviceMetrics
import logging.Logger
import recycler.BaseViewHolder

/**
 * Shows a [SpacerItem]: a gap of its height in dp, in its background colour. Without a colour the
 * row keeps the background it was inflated with.
 */
class SpacerViewHolder(
    view: View,
    private val screenMetrics: DeviceMetrics
) : BaseViewHolder<SpacerItem>(view) {

    init {
        Logger.created()
    }

    private val layoutBackground = view.background

    override fun bind(previous: SpacerItem?, current: SpacerItem) {
        Logger.trace { "current=$current" }
        val params = itemView.layoutParams
        params.height = (current.topPadding * screenMetrics.density).toInt()
        itemView.layoutParams = params
        val color = current.backgroundColor
        if (color != null) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, color.colorRes))
        } else {
            itemView.background = layoutBackground
        }
    }
}
