package app.di2

import android.content.res.Resources
import com.caldano.gfxfit.R
import com.configcat.ConfigCatClient
import dagger.Module
import dagger.Provides
import logging.Logger

@Module
class ConfigCatModule {
    init {
        Logger.logCreated()
    }

    /**
     * The SDK key and the address the flags are fetched from are settings (string resources).
     */
    @Provides
    fun provideConfigCatClient(resources: Resources): ConfigCatClient {
        Logger.logProvided()
        return ConfigCatClient.get(resources.getString(R.string.configcat_sdk_key)) { options ->
            options.baseUrl(resources.getString(R.string.configcat_base_url))
        }
    }
}
