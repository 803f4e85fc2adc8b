package app.chat

import android.widget.ImageView
import app.messages.PicassoWrapper
import com.squareup.picasso.Picasso
import logging.Logger

/** Loads the image at [imageUrl] into this view through [picassoWrapper]. */
fun ImageView.fetchImage(imageUrl: String, picassoWrapper: PicassoWrapper) {
    Logger.trace { "imageUrl=$imageUrl" }
    picassoWrapper.load(imageUrl)?.into(this)
}

/**
 * Cancels any load into this view and clears its image, so a recycled view shows no earlier
 * picture. [picassoWrapper] loads through the shared Picasso instance, which holds the request.
 */
@Suppress("UNUSED_PARAMETER")
fun ImageView.cancelFetch(picassoWrapper: PicassoWrapper) {
    Logger.trace()
    Picasso.get().cancelRequest(this)
    setImageDrawable(null)
}

/** Loads the image at [imageUrl] into this view, or clears the view when there is none. */
fun ImageView.loadImage(imageUrl: String?, picassoWrapper: PicassoWrapper) {
    if (imageUrl != null) {
        fetchImage(imageUrl, picassoWrapper)
    } else {
        cancelFetch(picassoWrapper)
    }
}

/** Cancels any load into this view and clears its image, see [cancelFetch]. */
fun ImageView.cancelImage(picassoWrapper: PicassoWrapper) {
    cancelFetch(picassoWrapper)
}
