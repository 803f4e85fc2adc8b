/*
 * Builds the text and the chooser intent for sharing a scheduled class: buildShareText fills a
 * localized template from the class fields, and createShareIntent wraps any text in an ACTION_SEND
 * intent of the given MIME type, shown through the system chooser.
 */
package app.chat

import android.content.Intent
import android.content.res.Resources
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.repository.models.ShareScheduledClass
import com.caldano.gritty.repository.models.Spot
import logging.Logger

internal object ShareHelper {

    fun createShareIntent(
        textToShare: String,
        mimeType: MimeType
    ): Intent {
        Logger.instance.trace()
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, textToShare)
            type = mimeType.value
        }
        // A null title leaves the chooser with its default heading.
        return Intent.createChooser(sendIntent, null)
    }

    fun buildShareText(
        resources: Resources,
        shareScheduledClass: ShareScheduledClass,
        spot: Spot? = null
    ): String {
        Logger.instance.trace()
        // The spot line is added only for the PAS layout and only when a spot with a non-blank
        // name is given; a null spot or a blank name yields an empty string in its place.
        val classSpot = if (shareScheduledClass.layoutFormat == LayoutFormat.PAS && !spot?.name.isNullOrBlank()) {
            resources.getString(R.string.spot_number, spot?.name)
        } else {
            ""
        }
        // An empty start time picks the template without a time argument, so every later argument
        // moves up one position.
        val sharedText = if (shareScheduledClass.startTime.isEmpty()) {
            resources.getString(
                R.string.share_reservation_copy_notime,
                shareScheduledClass.tenantName,
                classSpot,
                shareScheduledClass.startDate,
                shareScheduledClass.locationName,
                shareScheduledClass.clientUrl
            )
        } else {
            resources.getString(
                R.string.share_reservation_copy,
                shareScheduledClass.tenantName,
                shareScheduledClass.startTime,
                classSpot,
                shareScheduledClass.startDate,
                shareScheduledClass.locationName,
                shareScheduledClass.clientUrl
            )
        }
        return sharedText
    }
}
