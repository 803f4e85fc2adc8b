package extensions

import android.view.View
import app.chat.setDebouncedClick

/** On click, runs [action] once per quick series of clicks, see [setDebouncedClick]. */
fun View.setDebouncedClickListener(action: () -> Unit) {
    setDebouncedClick(action = action)
}

/** On click, runs [action] once per quick series of clicks, see [setDebouncedClick]. */
fun View.clicking(action: () -> Unit) {
    setDebouncedClick(action = action)
}
