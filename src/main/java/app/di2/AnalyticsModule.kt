/*
 * Builds the MixpanelApiWrapper, taking its token from GrittyApplication and passing the tenant
 * preferences through.
 */
package app.di2

import android.content.Context
import app.messages.MixpanelApiWrapper
import app.tenant.TenantConfigPreferences
import com.caldano.gritty.GrittyApplication
import dagger.Module
import dagger.Provides
import logging.Logger

@Module
class AnalyticsModule {

    @Provides
    fun provideMixpanel(
        context: Context,
        sharedPrefsRepository: TenantConfigPreferences,
    ): MixpanelApiWrapper {
        Logger.trace()
        // The flavor is a fixed literal, so the check always comes out the same: "clientapp" does
        // not contain "gritty", so the else branch returns applicationToken and the debug line is
        // not logged.
        val prodFlavor = "clientapp".lowercase()
        val token = if (prodFlavor.contains("gritty")) {
            Logger.debug { "Gritty: mixpanel using DEV token" }
            GrittyApplication.devApplicationToken
        } else {
            GrittyApplication.applicationToken
        }

        return MixpanelApiWrapper(
            context,
            token,
            true,
            sharedPrefsRepository,
        )
    }
}
