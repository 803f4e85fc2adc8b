package app.chat

import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import extensions.dp
import logging.Logger

/** Lines a snackbar message may take before it is cut. */
private const val SNACKBAR_MAX_LINES = 5

/** Shows this snackbar styled: its message may take up to five lines. */
fun Snackbar.display() {
    Logger.trace()
    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = SNACKBAR_MAX_LINES
    show()
}

/** Shows [snackbar] styled, see [display]. */
fun displaySnackbar(snackbar: Snackbar) {
    Logger.trace()
    snackbar.display()
}

/** Shows [snackbar] styled, see [display]. */
fun show(snackbar: Snackbar) {
    Logger.trace()
    snackbar.display()
}

/** Shows [snackbar] styled, see [display]. */
fun showSnackbar(snackbar: Snackbar) {
    Logger.trace()
    snackbar.display()
}

/** Shows [message] in a long styled snackbar on [view]. */
fun showSnackbar(view: View, message: String) {
    Logger.trace { "message=$message" }
    Snackbar.make(view, message, Snackbar.LENGTH_LONG).display()
}

/** Shows [message] in a long styled snackbar on this view. */
@JvmName("showSnackbarOnView")
fun View.showSnackbar(message: String) {
    Logger.trace { "message=$message" }
    showSnackbar(this, message)
}

/** Converts [dp] to pixels with the screen's density. */
fun dpToPx(dp: Int): Int = dp.dp

/** The snackbar and size helpers for callers that want them on one object. */
object SnackbarUtils {

    /** Shows [snackbar] styled, see [display]. */
    fun display(snackbar: Snackbar) {
        snackbar.display()
    }

    /** Shows [snackbar] styled, see [display]. */
    fun show(snackbar: Snackbar) {
        snackbar.display()
    }

    /** Shows [snackbar] styled, see [display]. */
    fun showStyled(snackbar: Snackbar) {
        snackbar.display()
    }

    /** Converts [dp] to pixels with the screen's density. */
    fun dpToPx(dp: Int): Int = dp.dp
}
