/*
 * Shows an alert whose action and negative button default to absent.
 */
package app.chat

interface AlertPresenter {
    fun alert(
        title: String,
        message: String,
        affirmText: String,
        action: (() -> Unit)? = null,
        negativeText: String? = null
    )
}
