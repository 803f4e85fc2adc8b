/*
 * Exposes login state through the LoginStateProvider interface, implemented by an AuthStateChecker
 * that wraps the injected AuthManager.
 */
package app.di2

import auth.AuthManager
import auth.AuthStateChecker
import auth.LoginStateProvider
import dagger.Module
import dagger.Provides
import logging.Logger

/**
 * Provides objects from the {@link auth} module.
 */
@Module
class AuthModule {

    init {
        Logger.traceCreate()
    }

    /**
     * Unscoped, so every injection point gets its own AuthStateChecker.
     */
    @Provides
    fun provideAuthPresenter(authManager: AuthManager): LoginStateProvider {
        Logger.trace()
        return AuthStateChecker(authManager)
    }
}
