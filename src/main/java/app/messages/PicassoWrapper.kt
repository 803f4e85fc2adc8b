package app.messages

import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import logging.Logger

/**
 * Hands image loads on to the shared Picasso instance, so screens need no Picasso setup of their own.
 */
class PicassoWrapper {

    init {
        Logger.logCreated()
    }

    /**
     * Starts a request for [path]; null when the path is blank, since Picasso refuses an empty path.
     */
    fun load(path: String?): RequestCreator? {
        Logger.debug { "path=$path" }
        if (path.isNullOrBlank()) {
            return null
        }
        return Picasso.get().load(path)
    }
}
