package app.messages

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Hands out the coroutine dispatchers, so tests can swap them. The short names are the forms the
 * state machines call.
 */
interface DispatcherProvider {

    fun getMainDispatcher(): CoroutineDispatcher

    fun getIoDispatcher(): CoroutineDispatcher

    /** The dispatcher for network and disk work. */
    val io: CoroutineDispatcher get() = getIoDispatcher()

    fun io(): CoroutineDispatcher = getIoDispatcher()

    fun main(): CoroutineDispatcher = getMainDispatcher()

    /** Work off the main thread; the same dispatcher as [io]. */
    fun background(): CoroutineDispatcher = getIoDispatcher()
}

/** The [DispatcherProvider.io] dispatcher, for callers that spell it as a getter. */
fun DispatcherProvider.getIo(): CoroutineDispatcher = getIoDispatcher()
