/*
 * Supplies the platform's main and IO coroutine dispatchers through DispatcherProvider, logging
 * each instance as it is created.
 */
package app.messages

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import logging.Logger

class DefaultDispatchers : DispatcherProvider {

    init {
        Logger.logCreated()
    }

    override fun getMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    override fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
