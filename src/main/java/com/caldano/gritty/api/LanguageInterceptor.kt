package com.caldano.gritty.api

import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/**
 * Asks the server for answers in the device's language (Accept-Language from the default locale).
 */
class LanguageInterceptor : Interceptor {
    init {
        Logger.trace()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val language = Locale.getDefault().toLanguageTag()
        Logger.trace { "Accept-Language=$language" }
        return chain.proceed(chain.request().newBuilder().header("Accept-Language", language).build())
    }
}
