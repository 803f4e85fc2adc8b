package app.ui.items

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Instructor
import logging.Logger

/**
 * The header of an instructor's upcoming classes, with a link to all of the instructor's classes.
 */
@LayoutComponent(R.layout.component_instructor_header)
data class InstructorHeaderItem(override val id: String, val instructor: Instructor) : ComponentItem {
    init {
        Logger.create()
    }
}
