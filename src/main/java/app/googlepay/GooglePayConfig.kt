package app.googlepay

import android.content.pm.ApplicationInfo
import com.caldano.gritty.GrittyApplication
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import logging.Logger

/** The Google Pay environment and merchant settings: the test environment in debuggable builds. */
object GooglePayConfig {

    /** Google Pay's wallet environments (WalletConstants). */
    private const val WALLET_ENVIRONMENT_PRODUCTION = 1
    private const val WALLET_ENVIRONMENT_TEST = 3

    private val isTest: Boolean
        get() = GrittyApplication.applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** Stripe's Google Pay environment. */
    fun environment(): GooglePayLauncher.GooglePayEnvironment {
        Logger.trace()
        return if (isTest) GooglePayLauncher.GooglePayEnvironment.Test else GooglePayLauncher.GooglePayEnvironment.Production
    }

    /** The wallet's environment, matching [environment]. */
    fun walletEnvironment(): Int {
        Logger.trace()
        return if (isTest) WALLET_ENVIRONMENT_TEST else WALLET_ENVIRONMENT_PRODUCTION
    }

    /** The merchant's country code (ISO 3166 alpha-2, upper case); "US" when none is known. */
    fun countryCode(country: String?): String {
        Logger.trace { "country=$country" }
        return country?.trim()?.takeIf { it.length == 2 }?.uppercase() ?: "US"
    }
}
