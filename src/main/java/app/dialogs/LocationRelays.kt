package app.dialogs

import app.chat.LoadState
import app.chat.LoadStateStore
import app.chat.MessageSource
import app.chat.DeviceMetrics
import kotlinx.coroutines.flow.Flow

/** The messages of the relay. */
fun <Message> MessageSource<Message>.getMessageFlow(): Flow<Message> = messageFlow

/** The refresh states of the store, starting with the current one. */
fun LoadStateStore.observe(): Flow<LoadState> = messageFlow

/** Makes [state] the store's refresh state. */
fun LoadStateStore.updateState(state: LoadState) {
    accept(state)
}

/** The display's width in pixels. */
fun DeviceMetrics.getDisplayWidth(): Int = screenWidth

/** The display's height in pixels. */
fun DeviceMetrics.getDisplayHeight(): Int = screenHeight

/** Pixels per dp. */
fun DeviceMetrics.getDensity(): Float = density
