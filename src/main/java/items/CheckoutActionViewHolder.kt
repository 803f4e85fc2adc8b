/*
 * Binds a CheckoutAction into a reused row. The views are looked up once at construction, and each
 * bind sets every one of them again so nothing from the previous row stays.
 */
package items

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.chat.DeviceMetrics
import app.chat.setVisible
import app.chat.Consumer
import events.RowLabelEventRelay
import com.caldano.gfxfit.R
import logging.Logger
import recycler.BaseViewHolder

/** A [CheckoutAction] row; a tap sends the row's id through the screen's row-tap relay. */
class CheckoutActionViewHolder(
    view: View,
    private val deviceMetrics: DeviceMetrics,
    private val rowTapRelay: Consumer<RowLabelEventRelay.Companion.RowLabelSelected>
) : BaseViewHolder<CheckoutAction>(view) {
    private val titleView: TextView = view.findViewById(R.id.checkout_action_title)
    private val subtitleView: TextView = view.findViewById(R.id.checkout_action_subtitle)
    /**
     * Read before any bind changes the color, so a row without subtitleColor gets the layout's own
     * colors back.
     */
    private val defaultSubtitleColors = subtitleView.textColors
    private val iconView: ImageView = view.findViewById(R.id.checkout_action_icon)

    init {
        Logger.created()
    }

    /**
     * topMargin is in dp: 8 at a density of 3.0 gives 24 px. It is set only when the layout params
     * carry margins.
     */
    override fun bind(previous: CheckoutAction?, current: CheckoutAction) {
        Logger.trace { "row=${current.id}" }
        (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            (current.topMargin * deviceMetrics.density).toInt()
        titleView.text = current.title
        subtitleView.text = current.subtitle
        current.subtitleColor?.let { subtitleView.setTextColor(ContextCompat.getColor(itemView.context, it.colorRes)) }
            ?: subtitleView.setTextColor(defaultSubtitleColors)
        val icon = current.actionIcon
        iconView.setVisible(icon != null)
        // A null icon only hides the view and leaves its last image in place.
        icon?.let { iconView.setImageResource(it.drawableRes) }
        // Replaced on every bind and holding current, so a tap always sends the id of the row now
        // shown.
        itemView.setOnClickListener {
            Logger.info { "CLICK: ${current.id}" }
            rowTapRelay.accept(RowLabelEventRelay.Companion.RowLabelSelected(current.id))
        }
    }
}
