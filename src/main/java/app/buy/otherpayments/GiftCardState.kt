package app.buy.otherpayments

import android.content.res.Resources
import android.util.Patterns
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.GiftCardOptions
import logging.Logger

/**
 * Whether a gift card's form is complete: a recipient name and a valid recipient email (the
 * message is optional).
 */
class GiftCardState(private val resources: Resources) {
    init {
        Logger.trace()
    }

    /** Null when [options] can be sent, else what is missing. */
    fun missing(options: GiftCardOptions?): String? {
        Logger.trace { "options=$options" }
        return when {
            options == null || options.recipientName.isBlank() ->
                resources.getString(R.string.gift_card_recipient_name_required)
            !Patterns.EMAIL_ADDRESS.matcher(options.recipientEmail).matches() ->
                resources.getString(R.string.gift_card_recipient_email_required)
            else -> null
        }
    }
}
