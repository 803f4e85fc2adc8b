package pages

import android.os.Parcelable

/**
 * What a page of a flow is opened with, kept in the page fragment's arguments.
 */
sealed interface PageState : Parcelable {

    /** The add-ons shop of one reservation (AddonsBuyFragment). */
    interface AddonsPageState : PageState {
        /** The reservation the add-ons are bought for. */
        val reservationId: String

        /** The location of the reservation, whose add-ons are on sale. */
        val locationId: String
    }
}
