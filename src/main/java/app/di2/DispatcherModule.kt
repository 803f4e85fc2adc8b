/*
 * Supplies the DispatcherProvider interface by constructing a new DefaultDispatchers on each
 * request, so consumers depend only on the interface.
 */
package app.di2

import app.messages.DefaultDispatchers
import app.messages.DispatcherProvider
import dagger.Module
import dagger.Provides
import logging.Logger

@Module
class DispatcherModule {

    init {
        Logger.traceCreate()
    }

    @Provides
    fun provideDispatcher(): DispatcherProvider {
        Logger.trace()
        return DefaultDispatchers()
    }
}
