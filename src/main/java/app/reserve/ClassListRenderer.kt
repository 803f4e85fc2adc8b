package app.reserve

import com.caldano.gritty.ui.reserve.SpotMapState

/**
 * Implementations draw each new SpotMapState passed to render.
 */
interface ClassListRenderer {
    /** The map's current state; each state rendered becomes it. */
    var state: SpotMapState

    fun render(newState: SpotMapState)
    {
        state = newState
    }
}
