/*
 * Creates a long-duration Snackbar for the message on the given coordinator layout and passes it
 * to display, logging the message first.
 */
package app.chat

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import logging.Logger

class SnackbarShower internal constructor() {
    internal suspend fun showSnackbar(message: String, rootLayout: CoordinatorLayout) {
        Logger.instance.trace { "message=$message" }
        Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG).display()
    }

    init {
        Logger.instance.created()
    }
}
