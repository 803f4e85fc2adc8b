package app.chat

import com.caldano.gritty.GrittyApplication
import java.util.concurrent.TimeUnit
import logging.Logger

/** Seconds used for the emitter: 5 when [GrittyApplication.clientToken] is set, otherwise 900. */
fun getRefreshIntervalSeconds(): Long {
  Logger.called()
  // Reads clientToken on each call, so the result follows its current value; 15 × 60 gives fifteen
  // minutes.
  return if (GrittyApplication.clientToken) 5L else 15L * 60L
}

fun buildChartConfig(): xi.b_2 {
  Logger.called()

  // Taken once per build, so a config built earlier keeps its old interval.
  val refreshIntervalSeconds = getRefreshIntervalSeconds()

  return xi.b_2(
    paddingStart = 90,
    paddingEnd = 360,
    yMin = 0f,
    yMax = 15f,
    bottomSafeZone = 0.95f,
    styles = listOf(
      zi.b_2.d.a(),
      zi.b_2.d.b(),
      zi.b_2.d.a(),
    ),
    axisLabelColors = listOf(
      0xF7F14A,
      0xFFFFFF,
      0xFCE18A,
      0xFFFFFF,
      0xFF726D,
      0xFFFFFF,
      0xF4306D,
      0xFFFFFF,
      0xB48DEF,
      0xFFFFFF,
    ),
    missingDataPolicy = yi.c_2(refreshIntervalSeconds, TimeUnit.SECONDS)
      .c(100),
    curveToX = xi.e_2.b_2(0.0, 0.1)
      .a(xi.e_2.b_2(1.0, 0.2)),
  )
}
