package chat

import app.chat.Consumer

/** The sending side of an event relay, for the check-in dialogs: [send] passes the event on. */
fun interface EventSender<Message> : Consumer<Message> {
    fun send(message: Message) = accept(message)
}

/** An [EventSender] that passes each event to this relay. */
fun <Message> Consumer<Message>.asEventSender(): EventSender<Message> = EventSender { accept(it) }
