package app.chat

/** An add-on went into the cart from the add-ons flow (result 9887); the tab shows [message]. */
data class AddOnAddedToCart(override val message: String) : KeyedItem(message)
