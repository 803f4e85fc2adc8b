package com.caldano.gritty.api

import auth.AuthManager
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the signed-in member's access token, from the AuthState AuthManager saved, as a bearer
 * token. Requests go out unchanged while nobody is signed in.
 */
class AuthInterceptor(private val authManager: AuthManager) : Interceptor {
    init {
        Logger.trace()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken = authManager.getAuthState()?.accessToken
        Logger.trace { "has token=${accessToken != null}" }
        val request = if (accessToken != null) {
            chain.request().newBuilder().header("Authorization", "Bearer $accessToken").build()
        } else {
            chain.request()
        }
        return chain.proceed(request)
    }
}
