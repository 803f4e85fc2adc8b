package app.ui.components

import com.caldano.gfxfit.R
import logging.Logger
import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import app.ui.components.LiveStreamInfo as ScheduleFilter

/**
 * This component shows a live-stream window.
 *
 * @param liveStreamWindow The live-stream window this component shows.
 */
@LayoutComponent(layoutId = R.layout.component_live_stream)
data class LiveStreamComponent(
    override val id: String,
    val liveStreamWindow: ScheduleFilter
) : ComponentItem {
    init {
        Logger.created()
    }

    /**
     * {@inheritDoc}
     *
     * @return Returns the id this component was created with.
     */
    fun componentId(): String {
        return id
    }

    /**
     * @return true - if [otherComponent] is a [LiveStreamComponent] with an equal live-stream window.
     */
    override fun isSameContent(otherComponent: Any): Boolean {
        Logger.entered()
        // The id is ignored here: two components with different ids but equal windows count as the
        // same content.
        return (otherComponent as? LiveStreamComponent)?.let {
            this.liveStreamWindow == it.liveStreamWindow
        } ?: false
    }
}
