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

/** The bundle function of this file, for callers that reach it through the object. */
object BundleFactory {

    /** See the top-level [app.messages.createBundle]. */
    fun createBundle(): Bundle = app.messages.createBundle()
}
