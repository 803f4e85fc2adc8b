package app.reserve

import app.layout.binding.InstructorClassesListBinding
import app.layout.binding.InstructorClassesToolbarBinding

/** The instructor header of the list, the included layout with the id instructor_classes_toolbar. */
val InstructorClassesListBinding.instructorClassesToolbar: InstructorClassesToolbarBinding
    get() = toolbar
