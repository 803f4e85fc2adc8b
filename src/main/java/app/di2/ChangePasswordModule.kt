/*
 * Returns the ChangePasswordFragment it receives unchanged, typed either as a Fragment or as a
 * CardPresenter; the constructor and both providers log the call first.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.account.CardPresenter
import app.account.ChangePasswordFragment
import logging.Logger

class ChangePasswordModule {
    init {
        Logger.log()
    }

    fun provideFragment(changePasswordFragment: ChangePasswordFragment): Fragment {
        Logger.log()
        return changePasswordFragment
    }

    fun provideView(changePasswordFragment: ChangePasswordFragment): CardPresenter {
        Logger.log()
        return changePasswordFragment
    }
}
