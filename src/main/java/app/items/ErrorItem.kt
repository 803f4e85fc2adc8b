package app.items

import app.ui.items.Header

/** A list row that tells what went wrong: a [Header] showing [message]. */
fun ErrorItem(id: String, message: String): Header = Header(id, title = message)
