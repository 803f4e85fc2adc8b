package app.chat

import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Size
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

fun buildChartConfig(): Party {
  Logger.called()

  // Taken once per build, so a config built earlier keeps its old interval.
  val refreshIntervalSeconds = getRefreshIntervalSeconds()

  return Party(
    angle = 90,
    spread = 360,
    speed = 0f,
    maxSpeed = 15f,
    damping = 0.95f,
    size = listOf(
      Size.SMALL,
      Size.MEDIUM,
      Size.SMALL,
    ),
    colors = listOf(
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
    emitter = Emitter(refreshIntervalSeconds, TimeUnit.SECONDS)
      .perSecond(100),
    position = Position.Relative(0.0, 0.1)
      .between(Position.Relative(1.0, 0.2)),
  )
}

/** The chart config functions of this file, for callers that reach them through the object. */
object ChartConfigFactory {

  /** See the top-level [app.chat.buildChartConfig]. */
  fun buildChartConfig(): Party = app.chat.buildChartConfig()
}
