package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Instructor
import logging.Logger

/**
 * An instructor row with a link to the instructor's bio.
 */
@LayoutComponent(R.layout.component_instructor)
data class InstructorComponent(val instructor: Instructor) : ComponentItem {
    init {
        Logger.create()
    }

    override val id: String = "Instructor: ${instructor.id}"
}
