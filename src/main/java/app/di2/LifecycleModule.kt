/*
 * Exposes the host AppCompatActivity's Lifecycle and its AndroidX lifecycleScope; that scope is
 * tied to the same lifecycle, so coroutines launched in it are cancelled when the activity is
 * destroyed.
 */
package app.di2

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import dagger.Module
import dagger.Provides

@Module
class LifecycleModule {
    init {
        Logger.logProvided()
    }

    @Provides
    fun provideLifecycle(activity: AppCompatActivity): Lifecycle {
        Logger.logProvided()
        return activity.lifecycle
    }
    @Provides
    fun provideCoroutineScope(activity: AppCompatActivity): CoroutineScope {
        Logger.logProvided()
        return activity.lifecycleScope
    }
}
