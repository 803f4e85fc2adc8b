/*
 * Pairs text-only list items with the view holders that draw them. Each item data class carries an
 * id and its text, and its LayoutComponent annotation names the layout. The matching holder finds
 * its TextViews once, at construction, and fills them on each bind. Taps either go to the relay,
 * which is typed as PriceFormatter (an alias of RowLabelEventRelay), as RowLabelSelected with the
 * item's id, or go to the Navigator. Listeners are set anew in every bind, so a recycled row acts
 * for the item it now shows.
 */
package rows

import android.view.View
import android.widget.TextView
import app.chat.DeviceMetrics
import app.reserve.UpcomingReservationsListFragment
import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import analytics.EventAnalytics
import analytics.TapEvent
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.Navigator
import events.RowLabelEventRelay
import logging.Logger
import recycler.BaseViewHolder

/** A centred line of text. */
@LayoutComponent(R.layout.component_text_view_centered)
data class CenteredTextItem(override val id: String, val text: String) : ComponentItem

/**
 * Display only: no listener is set, so the row takes no taps.
 */
class CenteredTextViewHolder(view: View) : BaseViewHolder<CenteredTextItem>(view) {
    /**
     * Looked up once when the holder is built; every bind reuses this view.
     */
    private val text: TextView = view.findViewById(R.id.text_centered)

    override fun bind(previous: CenteredTextItem?, current: CenteredTextItem) {
        Logger.trace { "current=$current" }
        text.text = current.text
    }
}

/** A label and its value; a tap reports the row when [isTappable]. */
@LayoutComponent(R.layout.component_dual_text)
data class DualTextItem(
    override val id: String,
    val label: String,
    val value: String,
    val isTappable: Boolean = false,
) : ComponentItem

class DualTextViewHolder(
    view: View,
    private val screenMetrics: DeviceMetrics,
    private val rowLabelEventRelay: PriceFormatter,
) : BaseViewHolder<DualTextItem>(view) {
    private val label: TextView = view.findViewById(R.id.text_dual_label)
    private val value: TextView = view.findViewById(R.id.text_dual_value)

    override fun bind(previous: DualTextItem?, current: DualTextItem) {
        Logger.trace { "current=$current, density=${screenMetrics.density}" }
        label.text = current.label
        value.text = current.value
        // Passing null when the item is not tappable drops any listener left on this recycled row
        // by an earlier tappable item.
        itemView.setOnClickListener(
            if (current.isTappable) View.OnClickListener {
                rowLabelEventRelay.accept(RowLabelEventRelay.Companion.RowLabelSelected(current.id))
            } else null
        )
    }
}

/** A label and its value on one line; a tap opens [url] when there is one, else reports the row. */
@LayoutComponent(R.layout.component_single_line_dual_text)
data class SingleLineDualTextItem(
    override val id: String,
    val label: String,
    val value: String,
    val url: String? = null,
) : ComponentItem

class SingleLineDualTextViewHolder(
    view: View,
    private val screenMetrics: DeviceMetrics,
    private val rowLabelEventRelay: PriceFormatter,
    private val navigator: Navigator,
) : BaseViewHolder<SingleLineDualTextItem>(view) {
    private val label: TextView = view.findViewById(R.id.text_single_line_label)
    private val value: TextView = view.findViewById(R.id.text_single_line_value)

    override fun bind(previous: SingleLineDualTextItem?, current: SingleLineDualTextItem) {
        Logger.trace { "current=$current, density=${screenMetrics.density}" }
        label.text = current.label
        value.text = current.value
        // The url is checked at tap time, not at bind. With a url, the navigator's
        // clearBackStackTo gets it and the relay hears nothing. With url null, the relay gets
        // RowLabelSelected with the row's id.
        itemView.setOnClickListener {
            val url = current.url
            if (url != null) navigator.clearBackStackTo(url)
            else rowLabelEventRelay.accept(RowLabelEventRelay.Companion.RowLabelSelected(current.id))
        }
    }
}

/** A tappable label, e.g. "View all". */
@LayoutComponent(R.layout.component_row_label)
data class RowLabelItem(override val id: String, val text: String) : ComponentItem

class RowLabelViewHolder(
    view: View,
    private val screenMetrics: DeviceMetrics,
    private val rowLabelEventRelay: PriceFormatter,
) : BaseViewHolder<RowLabelItem>(view) {
    private val text: TextView = view.findViewById(R.id.text_row_label)

    override fun bind(previous: RowLabelItem?, current: RowLabelItem) {
        Logger.trace { "current=$current, density=${screenMetrics.density}" }
        text.text = current.text
        // Every label row is tappable; no flag turns the report off.
        itemView.setOnClickListener {
            rowLabelEventRelay.accept(RowLabelEventRelay.Companion.RowLabelSelected(current.id))
        }
    }
}

/** The member's upcoming classes, with a link to all of them. */
@LayoutComponent(R.layout.component_upcoming_classes)
data class UpcomingClassesItem(override val id: String, val title: String) : ComponentItem

/**
 * Takes a Navigator and analytics rather than the relay, since its tap opens a screen instead of
 * reporting the row.
 */
class UpcomingClassesViewHolder(
    view: View,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics,
) : BaseViewHolder<UpcomingClassesItem>(view) {
    private val title: TextView = view.findViewById(R.id.text_upcoming_classes_title)
    private val viewAll: TextView = view.findViewById(R.id.text_upcoming_classes_view_all)

    override fun bind(previous: UpcomingClassesItem?, current: UpcomingClassesItem) {
        Logger.trace { "current=$current" }
        title.text = current.title
        // Only the view-all text listens, not the whole row. Each tap logs, records
        // HOME_VIEW_ALL_TAPPED and then pushes a fresh UpcomingReservationsListFragment, so
        // repeated taps push one screen each.
        viewAll.setOnClickListener {
            Logger.info { "CLICK: view all upcoming classes" }
            eventAnalytics.trackTap(TapEvent.HOME_VIEW_ALL_TAPPED)
            navigator.push(UpcomingReservationsListFragment())
        }
    }
}
