package extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import logging.Logger

/** Hides the soft keyboard shown for this view's window. */
fun View.hideKeyboard() {
    Logger.trace()
    val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(windowToken, 0)
}

/** Hides the soft keyboard shown for [view]'s window. */
@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) {
    view.hideKeyboard()
}
