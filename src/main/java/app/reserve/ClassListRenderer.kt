package app.reserve

import com.caldano.gritty.ui.reserve.SpotMapState

/**
 * Implementations draw each new SpotMapState passed to render.
 */
interface ClassListRenderer {
    fun render(newState: SpotMapState)
}
