package app.messages

import android.os.Bundle
import logging.Logger

/**
 * Returns a new empty Bundle on every call.
 */
fun createBundle(): Bundle {
    Logger.trace()
    return Bundle()
}
