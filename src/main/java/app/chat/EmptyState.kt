/*
 * Single shared keyed item built with a null image id.
 */
package app.chat

import logging.Logger

object EmptyState : KeyedItem(key = "", imageId = null) {
  init {
    Logger.created()
  }
}
