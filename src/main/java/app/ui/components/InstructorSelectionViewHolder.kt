/*
 * Binds one instructor row of a filter list. It loads or hides the photo, sets the name and its
 * text appearance, and copies the selected flag onto the check box. A tap sends the item's id to
 * the row-label relay. The holder keeps no selection state of its own: the check box shows
 * whatever selected flag the last bound item carried.
 */
package app.ui.components

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.chat.cancelFetch
import app.chat.fetchImage
import app.messages.PicassoWrapper
import com.caldano.gfxfit.R
import events.RowLabelEventRelay
import listitems.InstructorItem
import logging.Logger
import recycler.BaseViewHolder
import rows.PriceFormatter

/**
 * An instructor a filter can choose: photo, name and check box. A tap reports the instructor's id.
 */
class InstructorSelectionViewHolder(
    view: View,
    private val picassoWrapper: PicassoWrapper,
    private val rowLabelEventRelay: PriceFormatter
) : BaseViewHolder<InstructorItem>(view) {

    init {
        Logger.create()
    }

    private val image: ImageView by lazy { view.findViewById(R.id.image_instructor) }
    private val name: TextView by lazy { view.findViewById(R.id.text_instructor_name) }
    private val checkBox: CheckBox by lazy { view.findViewById(R.id.checkbox_instructor) }

    override fun bind(previous: InstructorItem?, current: InstructorItem) {
        Logger.trace { "current=$current" }
        val thumbnailUrl = current.instructor.thumbnailUrl
        // When the URL is null or empty, cancelFetch is called before the image is hidden. This
        // keeps a photo requested for an earlier item in this recycled view from being shown here.
        if (thumbnailUrl.isNullOrEmpty()) {
            image.cancelFetch(picassoWrapper)
            image.visibility = View.GONE
        } else {
            image.fetchImage(thumbnailUrl, picassoWrapper)
            image.visibility = View.VISIBLE
        }
        name.text = current.instructor.name
        // The appearance comes from the item and is applied on every bind. A recycled row
        // therefore does not keep the style of the item it showed before.
        TextViewCompat.setTextAppearance(name, current.textStyle)
        checkBox.isChecked = current.selected
        // Only the item's id is reported. Which row counts as selected is left to whoever receives
        // the event.
        itemView.setOnClickListener {
            Logger.trace { "CLICK: instructor ${current.instructor.id}" }
            rowLabelEventRelay.accept(RowLabelEventRelay.Companion.RowLabelSelected(current.id))
        }
    }
}
