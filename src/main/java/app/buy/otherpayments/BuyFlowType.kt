package app.buy.otherpayments

import android.os.Parcel
import android.os.Parcelable
import logging.Logger

/**
 * The cart a checkout or the other-payments screen works on. CheckoutModule tells [Products] from
 * [AddOns] to pick the repository; OtherPaymentsModule tells [Single] from [Paired] to pick the
 * discount and gift card source. Each pair covers every value: a [Single] is the [Products] cart of
 * one location, a [Paired] the [AddOns] cart of one reservation at its location.
 */
sealed class BuyFlowType : Parcelable {
    init {
        Logger.trace()
    }

    /** A location's cart; [value] is the location id. */
    sealed class Products : BuyFlowType() {
        abstract val value: String
    }

    /** A reservation's add-ons cart; [id] is the reservation id, [value] the location id. */
    sealed class AddOns : BuyFlowType() {
        abstract val id: String
        abstract val value: String
    }

    /** The cart of the location [id]. */
    data class Single(val id: String) : Products() {
        override val value: String get() = id

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(SINGLE)
            parcel.writeString(id)
        }
    }

    /** The add-ons cart of the reservation [secondaryId] at the location [primaryId]. */
    data class Paired(val secondaryId: String, val primaryId: String) : AddOns() {
        override val id: String get() = secondaryId
        override val value: String get() = primaryId

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(PAIRED)
            parcel.writeString(secondaryId)
            parcel.writeString(primaryId)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BuyFlowType> {
        private const val SINGLE = 0
        private const val PAIRED = 1

        override fun createFromParcel(parcel: Parcel): BuyFlowType =
            when (parcel.readInt()) {
                SINGLE -> Single(parcel.readString().orEmpty())
                else -> Paired(parcel.readString().orEmpty(), parcel.readString().orEmpty())
            }

        override fun newArray(size: Int): Array<BuyFlowType?> = arrayOfNulls(size)
    }
}
