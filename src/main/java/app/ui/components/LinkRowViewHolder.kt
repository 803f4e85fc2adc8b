/*
 * Binds a LinkRowComponent into a title and an optional subtitle, and points the row's click at
 * the item's action.
 */
package app.ui.components

import android.view.View
import android.widget.TextView
import app.chat.setVisible
import com.caldano.gfxfit.R
import logging.Logger
import recycler.BaseViewHolder

/**
 * Shows a [LinkRowComponent]: its title, its subtitle when it has one, and runs its action on a tap.
 */
class LinkRowViewHolder(view: View) : BaseViewHolder<LinkRowComponent>(view) {
    private val titleView: TextView = view.findViewById(R.id.text_link_title)
    private val subtitleView: TextView = view.findViewById(R.id.text_link_subtitle)

    init {
        Logger.created()
    }

    override fun bind(previous: LinkRowComponent?, current: LinkRowComponent) {
        Logger.trace { "current=${current.id}" }
        titleView.text = current.title
        subtitleView.text = current.subtitle
        // A null subtitle and an empty one are treated the same: both hide the subtitle view.
        subtitleView.setVisible(!current.subtitle.isNullOrEmpty())
        // The listener is replaced on every bind, so a tap always runs the action of the item
        // bound last.
        itemView.setOnClickListener {
            Logger.info { "CLICK: ${current.id}" }
            current.onSelected()
        }
    }
}
