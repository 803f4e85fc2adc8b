package app.chat

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import logging.Logger

/** On click, runs [action] and then hides the soft keyboard. */
fun View.hideKeyboardOnClick(action: () -> Unit) {
  Logger.called()
  // Token and input manager are taken once, when the listener is set, not on each click.
  val token = rootView.windowToken
  val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  setOnClickListener {
    Logger.debug {
      "CLICK: (invoke action, then hide keyboard)"
    }
    action()
    // Flag 0 hides the keyboard however it was shown.
    inputManager.hideSoftInputFromWindow(
      token,
      0,
    )
  }
}
