package spacing

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.chat.DeviceMetrics
import app.ui.divider.DividerItem
import logging.Logger
import recycler.BaseViewHolder

/**
 * Shows a [DividerItem]: the row's start and end margins, its right padding and its colour. Without
 * a colour the row keeps the background it was inflated with.
 */
class DividerViewHolder(
    view: View,
    private val screenMetrics: DeviceMetrics
) : BaseViewHolder<DividerItem>(view) {

    init {
        Logger.created()
    }

    private val layoutBackground = view.background

    override fun bind(previous: DividerItem?, current: DividerItem) {
        Logger.trace { "current=$current" }
        val density = screenMetrics.density
        val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = (current.marginStart * density).toInt()
        params.marginEnd = (current.marginEnd * density).toInt()
        itemView.layoutParams = params
        itemView.setPadding(
            itemView.paddingLeft,
            itemView.paddingTop,
            (current.paddingRight * density).toInt(),
            itemView.paddingBottom
        )
        val color = current.color
        if (color != null) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, color.colorRes))
        } else {
            itemView.background = layoutBackground
        }
    }
}
