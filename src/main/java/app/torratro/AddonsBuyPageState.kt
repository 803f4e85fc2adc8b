/*
 * Two kinds of page state the fragment renders: a wrapped UI message, or a cart icon with an empty
 * flag.
 */
package app.torratro

import app.chat.UiMessage
import logging.Logger.v

sealed class AddonsBuyPageState {

  init {
    v()
  }

  data class View(val viewState: UiMessage) : AddonsBuyPageState() {
    init {
      v()
    }
  }

  data class CartState(val iconId: Int, val isCartEmpty: Boolean) : AddonsBuyPageState() {
    init {
      v()
    }
  }
}
