package app.chat

import app.ui.adapter.ComponentItem
import logging.Logger

/**
 * Carries an updated list of components.
 */
data class ComponentsUpdated(val components: List<ComponentItem>) : UiMessage() {
  /**
   * Being a data class, two messages with equal component lists compare equal.
   */
  init {
    Logger.created()
  }
}
