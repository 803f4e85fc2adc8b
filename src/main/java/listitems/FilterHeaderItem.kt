package listitems

import app.reserve.FilterType
import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import logging.Logger

/**
 * The header of a group of the filter screen: the filter type, how many of its options are
 * chosen, and whether a "view all" link leads to all of them.
 */
@LayoutComponent(R.layout.component_view_all)
data class FilterHeaderItem(
    val filterType: FilterType,
    val selectedFilterCount: Int,
    val showViewAll: Boolean
) : ComponentItem {
    init {
        Logger.create()
    }

    override val id: String = "Filter Header: $filterType"
}
