/*
 * Caches the configuration's primary locale process-wide: resolveLocale fills it on first use,
 * then returns the cached value and ignores its argument until updateLocale overwrites it.
 */
package app.chat

import android.content.res.Configuration
import java.util.Locale
import logging.Logger

object LocaleProvider {

    lateinit var currentLocale: Locale

    fun resolveLocale(configuration: Configuration): Locale {
        Logger.instance.trace()
        if (!this::currentLocale.isInitialized) updateLocale(configuration)
        return currentLocale
    }

    fun updateLocale(configuration: Configuration) {
        Logger.instance.trace()
        val primaryLocale = configuration.locales[0]
        currentLocale = primaryLocale
    }

    init {
        Logger.instance.created()
    }

}
