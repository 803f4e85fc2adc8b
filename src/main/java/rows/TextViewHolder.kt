/*
 * Binds a Header to a row that is itself a TextView, and restores the inflated look wherever the
 * header leaves a value unset. The layout's text colours, background and four paddings are read
 * once at construction, before any bind changes them. Each bind either applies the header's value
 * or puts the saved one back, so a recycled row never keeps the previous header's styling.
 */
package rows

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.chat.DeviceMetrics
import app.ui.items.Header
import logging.Logger
import recycler.BaseViewHolder

/**
 * Shows a [Header] in the row's TextView: its text, text appearance, text colour, paddings (dp) and
 * background colour. A header without a colour or a padding keeps the one the view was inflated
 * with.
 */
class TextViewHolder(
    view: View,
    private val screenMetrics: DeviceMetrics
) : BaseViewHolder<Header>(view) {

    init {
        Logger.created()
    }

    /**
     * The row's root view must be a TextView; any other view throws ClassCastException when the
     * holder is built.
     */
    private val textView = view as TextView

    private val layoutTextColors = textView.textColors

    private val layoutBackground = view.background

    private val layoutPaddingStart = view.paddingStart

    private val layoutPaddingTop = view.paddingTop

    private val layoutPaddingEnd = view.paddingEnd

    private val layoutPaddingBottom = view.paddingBottom

    override fun bind(previous: Header?, current: Header) {
        Logger.trace { "current=$current" }
        val density = screenMetrics.density
        textView.text = current.textValue
        if (current.textAppearance != 0) {
            TextViewCompat.setTextAppearance(textView, current.textAppearance)
        }
        val textColor = current.textStyle
        if (textColor != null) {
            textView.setTextColor(ContextCompat.getColor(textView.context, textColor.colorRes))
        } else if (current.textAppearance == 0) {
            textView.setTextColor(layoutTextColors)
        }
        // dp values become pixels by density and are truncated: 5 dp at density 1.5 gives 7.5, so
        // 7 px. End padding takes horizontalPadding and bottom padding takes verticalPadding.
        textView.setPaddingRelative(
            current.paddingStart?.let { (it * density).toInt() } ?: layoutPaddingStart,
            current.paddingTop?.let { (it * density).toInt() } ?: layoutPaddingTop,
            current.horizontalPadding?.let { (it * density).toInt() } ?: layoutPaddingEnd,
            current.verticalPadding?.let { (it * density).toInt() } ?: layoutPaddingBottom
        )
        val background = current.backgroundColorResource
        if (background != null) {
            textView.setBackgroundColor(ContextCompat.getColor(textView.context, background.colorRes))
        } else {
            textView.background = layoutBackground
        }
    }
}
