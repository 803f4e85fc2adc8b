/*
 * Bundles the text and optional affirm action for a cancel alert.
 */
package app.reserve

import logging.Logger

data class CancelAlert(
    val title: String,
    val message: String,
    val cancelText: String?,
    val affirmAction: (() -> Unit)?,
    val affirmText: String
) {
    init {
        Logger.log()
    }
}
