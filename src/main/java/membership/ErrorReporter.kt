package membership

import android.content.res.Resources
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Membership
import logging.Logger

/**
 * Words a membership for the account screens: its name and whether it can still be used to book.
 */
open class ErrorReporter(protected val resources: Resources) {
    init {
        Logger.created()
    }

    fun membershipName(membership: Membership): String =
        membership.name ?: resources.getString(R.string.membership_unnamed)

    fun membershipStatus(membership: Membership): String =
        resources.getString(if (membership.isActive == true) R.string.membership_active else R.string.membership_inactive)
}
