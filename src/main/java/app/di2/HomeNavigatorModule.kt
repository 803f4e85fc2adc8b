/*
 * Builds the app's Navigator as an AppNavigator bound to the given activity, auth manager,
 * settings, tenant preferences and Mixpanel wrapper, in contrast to the aliased navigator that
 * NoOpNavigatorModule returns.
 */
package app.di2

import androidx.appcompat.app.AppCompatActivity
import auth.AuthManager
import app.messages.MixpanelApiWrapper
import app.tenant.TenantConfigPreferences
import app.ui.base.LayoutResProvider
import com.caldano.gritty.ui.navigation.AppNavigator
import com.caldano.gritty.ui.navigation.Navigator
import preferences.MarianaSettings
import logging.Logger

class HomeNavigatorModule {
    init {
        Logger.log()
    }

    fun provideNavigator(
        appCompatActivity: AppCompatActivity,
        containerProvider: LayoutResProvider,
        authManager: AuthManager,
        marianaSettings: MarianaSettings,
        sharedPrefsRepository: TenantConfigPreferences,
        mixpanelAPIWrapper: MixpanelApiWrapper,
    ): Navigator {
        Logger.log { "HomeNavigator" }
        // The container is passed as the layout resource id read from LayoutResProvider when
        // provideNavigator runs, not as the provider itself, so it is resolved once per built
        // navigator.
        return AppNavigator(
            appCompatActivity,
            containerProvider.getLayoutResId(),
            authManager,
            marianaSettings,
            sharedPrefsRepository,
            mixpanelAPIWrapper,
        )
    }
}
