/*
 * Returns the CommunicationSettingsFragment it receives unchanged, typed as a Fragment or as a
 * ConfigStateListener; unlike the constructor and provideFragment, provideView writes no log
 * entry.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.account.CommunicationSettingsFragment
import app.account.ConfigStateListener
import logging.Logger

class CommunicationSettingsModule {
    init {
        Logger.log()
    }

    fun provideFragment(communicationSettingsFragment: CommunicationSettingsFragment): Fragment {
        Logger.log()
        return communicationSettingsFragment
    }

    fun provideView(
        communicationSettingsFragment: CommunicationSettingsFragment,
    ): ConfigStateListener {
        return communicationSettingsFragment
    }
}
