/*
 * Single shared UI message instance, logged once when the object initializes.
 */
package app.chat

import logging.Logger

object IdleState : UiMessage() {
  init {
    Logger.created()
  }
}
