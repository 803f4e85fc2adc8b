/*
 * Exposes a stream of messages that callers collect as a Flow.
 */
package app.chat

import kotlinx.coroutines.flow.Flow

interface MessageSource<Message> {

    val messageFlow: Flow<Message>
}
