/*
 * Shows a SuggestedAddonsSection as a horizontal list. The nested list gets its adapter and snap
 * helper once, when the holder is built, and each bind only swaps the adapter's components.
 */
package app.ui.components

import adapters.AddonsAdapter
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gfxfit.R
import logging.Logger
import recycler.BaseViewHolder

/** A row of suggested add-ons, snapping one add-on at a time when it scrolls. */
class AddonsSectionViewHolder(
    view: View,
    snapHelper: PagerSnapHelper,
    private val adapter: AddonsAdapter
) : BaseViewHolder<SuggestedAddonsSection>(view) {
    private val recyclerView: RecyclerView = view.findViewById(R.id.addons_recycler_view)

    init {
        Logger.created()
        recyclerView.adapter = adapter
        // A SnapHelper throws if the list already has another fling listener, so it is attached
        // only when none is set.
        if (recyclerView.onFlingListener == null) {
            snapHelper.attachToRecyclerView(recyclerView)
        }
    }

    override fun bind(previous: SuggestedAddonsSection?, current: SuggestedAddonsSection) {
        Logger.trace { "addOns=${current.addOnsComponents.size}" }
        // Each bind replaces the whole list of add-on components with the section's current list.
        adapter.setComponents(current.addOnsComponents)
    }
}
