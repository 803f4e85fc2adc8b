package app.chat

import android.view.View

/** The visibility that a shown view takes. */
class VisibilityProxy {
    fun visible(): Int = View.VISIBLE
}
