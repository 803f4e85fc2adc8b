package com.caldano.gritty.api

import com.caldano.gritty.ui.navigation.AppNavigator
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the app in maintenance mode when the server answers 503 (the studio is down for
 * maintenance). The answer itself is passed on unchanged.
 */
class ErrorInterceptor : Interceptor {
    init {
        Logger.trace()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 503) {
            Logger.warn { "503 for ${chain.request().url}: maintenance mode" }
            AppNavigator.startMaintenanceMode()
        }
        return response
    }
}
