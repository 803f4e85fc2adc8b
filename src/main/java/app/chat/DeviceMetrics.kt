/*
 * Reads density and pixel width and height from the context's display metrics on every property
 * access and logs each value, so results reflect the resources' configuration at call time.
 */
package app.chat

import android.content.Context
import logging.Logger

/**
 * Provides useful device dimensions like width, height and density
 */
class DeviceMetrics(val context: Context) {
  init {
    Logger.created()
  }

  val density: Float
    get() {
      return context.resources.displayMetrics.density.also {
        Logger.debug { "deviceDensity=$it" }
      }
    }
  val screenWidth: Int
    get() {
      return context.resources.displayMetrics.widthPixels.also {
        Logger.debug { "deviceWidth=$it" }
      }
    }
  val screenHeight: Int
    get() {
      return context.resources.displayMetrics.heightPixels.also {
        Logger.debug { "deviceHeight=$it" }
      }
    }
}
