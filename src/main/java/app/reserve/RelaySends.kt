package app.reserve

import app.chat.Consumer

/** Sends [message] to the relay. */
fun <Message> Consumer<Message>.send(message: Message) {
    accept(message)
}
