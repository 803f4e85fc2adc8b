package app.buy.otherpayments

import android.os.Parcel
import android.os.Parcelable
import com.caldano.gritty.repository.models.Product
import com.caldano.gritty.repository.models.readBool
import com.caldano.gritty.repository.models.writeBool
import logging.Logger
import pages.PageState

/**
 * A page of the buy flow. BuyFlowActivity is started with one (AppNavigator.openLink) and shows
 * it; inside the flow, openLink pushes the page's fragment. [action] is what the flow buys for,
 * and [isAddon] tells add-on purchases (for a reservation) from product purchases.
 */
sealed class BuyFlowPage : Parcelable {
    init {
        Logger.trace()
    }

    /** What the flow buys for, passed on to the next page. */
    abstract val action: TorraTroAction

    /** True when the flow buys add-ons for a reservation. */
    open val isAddon: Boolean
        get() = action is TorraTroAction.Addons

    /**
     * The catalogue (BuyFragment). [productCategory] is the title the caller gives the products it
     * sends the user to, null for the plain catalogue; the location of [action] is replaced by the
     * one picked on the page.
     */
    data class BuyPage(
        val productCategory: String? = null,
        override val action: TorraTroAction = TorraTroAction.Purchase("", "unknown")
    ) : BuyFlowPage() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(BUY)
            parcel.writeString(productCategory)
            parcel.writeParcelable(action, flags)
        }
    }

    /**
     * One product (ProductDetailFragment). With [isSingleProductPurchase], adding it to the cart
     * goes straight to the checkout.
     */
    data class ProductPage(
        val product: Product,
        val isSingleProductPurchase: Boolean,
        override val action: TorraTroAction
    ) : BuyFlowPage() {
        /** The name AppNavigator reads for [isSingleProductPurchase]. */
        val productId: Boolean get() = isSingleProductPurchase

        /** The name AppNavigator reads for [product]. */
        val category: Product get() = product

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(PRODUCT)
            parcel.writeParcelable(product, flags)
            parcel.writeBool(isSingleProductPurchase)
            parcel.writeParcelable(action, flags)
        }
    }

    /** The checkout of the cart that [classSessionId] buys for (CheckoutFragment). */
    data class CheckoutPage(val classSessionId: TorraTroAction) : BuyFlowPage() {
        override val action: TorraTroAction get() = classSessionId

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(CHECKOUT)
            parcel.writeParcelable(classSessionId, flags)
        }
    }

    /** The add-ons shop of the reservation [reservationId] at [locationId] (AddonsBuyFragment). */
    data class AddOnsPage(
        override val reservationId: String,
        override val locationId: String
    ) : BuyFlowPage(), PageState.AddonsPageState {
        override val action: TorraTroAction get() = TorraTroAction.Addons(locationId, reservationId)

        override val isAddon: Boolean get() = true

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(ADD_ONS)
            parcel.writeString(reservationId)
            parcel.writeString(locationId)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BuyFlowPage> {
        private const val BUY = 0
        private const val PRODUCT = 1
        private const val CHECKOUT = 2
        private const val ADD_ONS = 3

        private fun Parcel.readAction(): TorraTroAction =
            readParcelable(TorraTroAction::class.java.classLoader)!!

        override fun createFromParcel(parcel: Parcel): BuyFlowPage =
            when (parcel.readInt()) {
                BUY -> BuyPage(parcel.readString(), parcel.readAction())
                PRODUCT -> ProductPage(
                    parcel.readParcelable(Product::class.java.classLoader)!!,
                    parcel.readBool(),
                    parcel.readAction()
                )
                CHECKOUT -> CheckoutPage(parcel.readAction())
                else -> AddOnsPage(parcel.readString().orEmpty(), parcel.readString().orEmpty())
            }

        override fun newArray(size: Int): Array<BuyFlowPage?> = arrayOfNulls(size)
    }
}
