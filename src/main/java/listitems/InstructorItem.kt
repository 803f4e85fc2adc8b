package listitems

import androidx.annotation.StyleRes
import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Instructor
import logging.Logger

/**
 * An instructor a schedule filter can choose, [selected] when chosen.
 */
@LayoutComponent(R.layout.component_instructor_selection)
data class InstructorItem(
    val instructor: Instructor,
    val selected: Boolean,
    @StyleRes val textStyle: Int
) : ComponentItem {
    init {
        Logger.create()
    }

    /** The instructor's id, which a tap on the row reports. */
    override val id: String = instructor.id
}
