/*
 * Returns the InstructorBioFragment it receives unchanged, typed as a Fragment or as an
 * InstructorBioView; provideView, unlike provideFragment, writes no log entry.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.reserve.InstructorBioFragment
import app.reserve.InstructorBioView
import logging.Logger

class InstructorBioModule {
    init {
        Logger.log()
    }

    fun provideFragment(instructorBioFragment: InstructorBioFragment): Fragment {
        Logger.log()
        return instructorBioFragment
    }

    fun provideView(instructorBioFragment: InstructorBioFragment): InstructorBioView {
        return instructorBioFragment
    }
}
