package app.buy.otherpayments

import android.os.Parcel
import android.os.Parcelable
import logging.Logger

/**
 * What a buy flow is buying for, carried from page to page (ProductPage, CheckoutPage) and into the
 * checkout. [id] is the location whose cart is bought; it is the host reference the checkout sends
 * and the location the saved cards must be usable at.
 */
sealed class TorraTroAction : Parcelable {
    init {
        Logger.trace()
    }

    /** The location whose cart is bought. */
    abstract val id: String

    /** Products bought straight from [source], the screen that started the flow (for analytics). */
    data class Purchase(override val id: String, val source: String) : TorraTroAction() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(PURCHASE)
            parcel.writeString(id)
            parcel.writeString(source)
        }
    }

    /** Products picked from a product list; [label] names that list (the add-to-cart source). */
    data class ViewAction(override val id: String, val label: String?) : TorraTroAction() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(VIEW)
            parcel.writeString(id)
            parcel.writeString(label)
        }
    }

    /** Add-ons bought for the reservation [reservationId] at the location [id]. */
    data class Addons(override val id: String, val reservationId: String) : TorraTroAction() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(ADDONS)
            parcel.writeString(id)
            parcel.writeString(reservationId)
        }
    }

    /** The cart the flow buys: a location's cart, or a reservation's add-ons cart. */
    fun toBuyFlowType(): BuyFlowType {
        Logger.trace { "action=$this" }
        return when (this) {
            is Addons -> BuyFlowType.Paired(secondaryId = reservationId, primaryId = id)
            else -> BuyFlowType.Single(id)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TorraTroAction> {
        private const val PURCHASE = 0
        private const val VIEW = 1
        private const val ADDONS = 2

        override fun createFromParcel(parcel: Parcel): TorraTroAction =
            when (parcel.readInt()) {
                PURCHASE -> Purchase(parcel.readString().orEmpty(), parcel.readString().orEmpty())
                VIEW -> ViewAction(parcel.readString().orEmpty(), parcel.readString())
                else -> Addons(parcel.readString().orEmpty(), parcel.readString().orEmpty())
            }

        override fun newArray(size: Int): Array<TorraTroAction?> = arrayOfNulls(size)
    }
}
