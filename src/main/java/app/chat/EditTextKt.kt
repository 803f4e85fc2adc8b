/*
 * Returns the trimmed text, or null when empty; whitespace-only text becomes "".
 */
package app.chat

import android.widget.EditText
import logging.Logger

fun EditText.getTrimmedTextOrNull(): String? {
    Logger.logCall()
    return if (text?.isEmpty() == true) null else text.toString().trim()
}
