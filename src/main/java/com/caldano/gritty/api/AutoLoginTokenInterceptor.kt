package com.caldano.gritty.api

import auth.AuthManager
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * When the server answers 401, refreshes the tokens through AuthManager and sends the request once
 * more with the new access token. The 401 answer is passed on when nobody is signed in or the
 * refresh fails.
 */
class AutoLoginTokenInterceptor(private val authManager: AuthManager) : Interceptor {
    init {
        Logger.trace()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code != 401) return response

        Logger.info { "401 for ${chain.request().url}, refreshing the token" }
        val authState = authManager.getAuthState() ?: return response
        // performTokenRefresh only refreshes a state that needs it; the server has just said so.
        authState.needsTokenRefresh = true
        authManager.saveAuthState(authState)
        val accessToken = try {
            authManager.performTokenRefresh()
            authManager.getAuthState()?.takeUnless { it.needsTokenRefresh }?.accessToken
        } catch (ex: Exception) {
            Logger.warn { "token refresh failed: $ex" }
            null
        } ?: return response

        response.close()
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $accessToken").build())
    }
}
