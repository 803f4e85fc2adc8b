package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Instructor
import logging.Logger

/**
 * An instructor's bio with the links to the instructor's Instagram and Spotify.
 */
@LayoutComponent(R.layout.component_instructor_bio)
data class InstructorItem(val instructor: Instructor) : ComponentItem {
    init {
        Logger.create()
    }

    override val id: String = "Instructor Bio: ${instructor.id}"
}
