package app.chat

/**
 * Receiving side that MessageRelays hands out for each holder passed to it.
 */
interface Consumer<Message> {
    fun accept(message: Message)

    /** The message a consumer starts with, if it has one. */
    val message: Message? get() = null
}
