package items

import app.ui.items.Header

/**
 * A list row that tells what went wrong: a [Header] holding the message.
 */
typealias ErrorItem = Header
