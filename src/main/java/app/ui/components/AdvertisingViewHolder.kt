/*
 * Hosts a nested RecyclerView of advertising components. The snap helper and adapter are wired
 * once, when the holder is built, and each bind only feeds the new component list to that adapter.
 */
package app.ui.components

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.caldano.gfxfit.R
import logging.Logger
import adapters.AddonsAdapter
import recycler.BaseViewHolder

class AdvertisingViewHolder(
    view: View,
    snapHelper: PagerSnapHelper,
    private val componentAdapter: AddonsAdapter
) : BaseViewHolder<AdvertisingComponent>(view) {

    private val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view_advertising)

    init {
        Logger.logConstructor()

        // This runs in init, so attaching happens once per holder rather than on every bind.
        snapHelper.attachToRecyclerView(recyclerView)

        recyclerView.adapter = componentAdapter
    }

    override fun bind(
            oldComponent: AdvertisingComponent?,
            current: AdvertisingComponent
    ) {
        Logger.logMethod()

        // The same adapter instance is reused across binds, so new components replace the previous
        // list.
        componentAdapter.submitComponents(current.components)

        recyclerView.visibility = View.VISIBLE
    }
}
