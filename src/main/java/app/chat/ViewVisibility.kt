package app.chat

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import logging.Logger

/** Shows this view when [visible] is true, otherwise removes it from the layout (GONE). */
fun View.setVisible(visible: Boolean = true) {
    Logger.trace { "visible=$visible" }
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Removes this view from the layout (GONE). */
fun View.setGone() {
    Logger.trace()
    visibility = View.GONE
}

/** Sets the background to the colour resource [colorRes]. */
fun View.setBackgroundColorRes(@ColorRes colorRes: Int) {
    Logger.trace()
    setBackgroundColor(ContextCompat.getColor(context, colorRes))
}
