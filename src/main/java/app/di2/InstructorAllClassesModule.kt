/*
 * Returns the InstructorAllClassesFragment it receives unchanged, typed as a Fragment or as a
 * StateCallback2; only the constructor and provideFragment log.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.reserve.InstructorAllClassesFragment
import app.reserve.StateCallback2
import logging.Logger

class InstructorAllClassesModule {
    init {
        Logger.log()
    }

    fun provideFragment(instructorAllClassesFragment: InstructorAllClassesFragment): Fragment {
        Logger.log()
        return instructorAllClassesFragment
    }

    fun provideView(instructorAllClassesFragment: InstructorAllClassesFragment): StateCallback2 {
        return instructorAllClassesFragment
    }
}
