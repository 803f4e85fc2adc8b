/*
 * Supplies a new app.ui.base.AppNavigator, imported under the alias NoOpNavigator, as the
 * Navigator on each call, built with no arguments.
 */
package app.di2

import app.ui.base.AppNavigator as NoOpNavigator
import com.caldano.gritty.ui.navigation.Navigator
import logging.Logger

class NoOpNavigatorModule {
    init {
        Logger.log()
    }

    fun provideNavigator(): Navigator {
        Logger.log { "NoOpNavigator" }
        return NoOpNavigator()
    }
}
