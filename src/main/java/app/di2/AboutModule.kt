/*
 * Supplies the about screen's dependencies: the AboutFragment is returned unchanged as a Fragment,
 * the AboutView is passed straight through, and a fixed screen-view event is returned for
 * analytics.
 */
package app.di2

import androidx.fragment.app.Fragment
import analytics.ScreenViewEvent
import app.account.AboutFragment
import app.account.AboutView
import logging.Logger

class AboutModule {
    init {
        Logger.log()
    }

    fun provideFragment(aboutFragment: AboutFragment): Fragment {
        Logger.log()
        return aboutFragment
    }

    fun provideView(aboutFragment: AboutView): AboutView {
        Logger.log()
        return aboutFragment
    }

    fun provideAboutViewedEvent(): ScreenViewEvent {
        Logger.log()
        return ScreenViewEvent.ACCOUNT_ABOUT_VIEWED
    }
}
