package app.chat

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import logging.Logger

/** On click, runs [action] and then hides the soft keyboard. */
fun View.hideKeyboardOnClick(action: () -> Unit) {
  Logger.called()
  // The input manager is taken once, when the listener is set; the window token on each click.
  val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  setOnClickListener {
    Logger.debug {
      "CLICK: (invoke action, then hide keyboard)"
    }
    action()
    // Flag 0 hides the keyboard however it was shown.
    inputManager.hideSoftInputFromWindow(
      rootView.windowToken,
      0,
    )
  }
}
