package app.chat

import android.graphics.Bitmap
import android.view.View
import logging.Logger

/**
 * Utility for grabbing a bitmap snapshot of a view.
 */
object ViewCapture {
  fun captureBitmap(content: View): Bitmap? {
    Logger.called()
    content.apply {
      // drawingCache can be null, for example when the view has no size yet.
      isDrawingCacheEnabled = true
    }.also { contentView ->
      return contentView.drawingCache
    }
  }
}
