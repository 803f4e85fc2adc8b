package app.ui.components

import android.view.View
import android.widget.TextView
import app.reserve.SettingsRepository
import com.caldano.gfxfit.R
import listitems.FilterHeaderItem
import logging.Logger
import recycler.BaseViewHolder

/**
 * The header of a filter group: its title with the count of chosen options, and the "view all"
 * link that asks for all of the group's options.
 */
class ViewAllViewHolder(
    view: View,
    private val viewAllEventRelay: SettingsRepository
) : BaseViewHolder<FilterHeaderItem>(view) {

    init {
        Logger.create()
    }

    private val title: TextView by lazy { view.findViewById(R.id.text_view_all_title) }
    private val viewAll: TextView by lazy { view.findViewById(R.id.button_view_all) }

    override fun bind(previous: FilterHeaderItem?, current: FilterHeaderItem) {
        Logger.trace { "current=$current" }
        val typeTitle = itemView.context.getString(current.filterType.titleRes)
        title.text = if (current.selectedFilterCount > 0) {
            itemView.context.getString(R.string.schedule_filter_header_count, typeTitle, current.selectedFilterCount)
        } else {
            typeTitle
        }
        viewAll.visibility = if (current.showViewAll) View.VISIBLE else View.GONE
        viewAll.setOnClickListener {
            Logger.trace { "CLICK: view all ${current.filterType}" }
            viewAllEventRelay.accept(current.filterType)
        }
    }
}
