/*
 * Draws its text span over a rounded background in the app theme's background color. getSize
 * reserves exactly the measured text width, and draw fits the badge inside that width and the
 * line's top and bottom.
 */
package app.chat

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.caldano.gritty.GrittyApplication
import kotlin.math.roundToInt
import logging.Logger

/** A [ReplacementSpan] that draws the given text very roundly */
class RoundedBadgeSpan constructor(context: Context) : ReplacementSpan() {

  init {
    Logger.created()
  }

  private val backgroundColor: Int =
    (context.applicationContext as GrittyApplication).themePersistence.backgroundColor

  /**
   * Only a pure black background switches the text to white; every other color gets black text.
   */
  private val textColor: Int =
    if (backgroundColor == Color.BLACK) Color.WHITE else Color.BLACK

  private val metrics: DeviceMetrics = DeviceMetrics(context)

  private fun measureTextWidth(paint: Paint, text: CharSequence, start: Int, end: Int): Float {
    Logger.called()
    return paint.measureText(text, start, end)
  }

  override fun draw(
    canvas: Canvas,
    text: CharSequence,
    start: Int,
    end: Int,
    x: Float,
    top: Int,
    y: Int,
    bottom: Int,
    paint: Paint,
  ) {
    Logger.called()
    // Insets are density-scaled: 1 per side horizontally, 3.5 from the top, 2.5 from the bottom;
    // at density 2 that is 2, 7 and 5 pixels.
    val badge = RectF(
      x + metrics.density * 1.0f,
      top + metrics.density * 3.5f,
      x + measureTextWidth(paint, text, start, end) - metrics.density * 1.0f,
      bottom - metrics.density * 2.5f,
    )
    paint.color = backgroundColor
    canvas.drawRoundRect(badge, 100f, 100f, paint)
    paint.color = textColor
    canvas.drawText(text, start, end, x, y.toFloat(), paint)
  }

  override fun getSize(
    paint: Paint,
    text: CharSequence?,
    start: Int,
    end: Int,
    fm: Paint.FontMetricsInt?,
  ): Int {
    Logger.called()
    // The font metrics are left untouched, so line height comes from the surrounding text.
    return paint.measureText(text, start, end).roundToInt()
  }

  companion object
}
