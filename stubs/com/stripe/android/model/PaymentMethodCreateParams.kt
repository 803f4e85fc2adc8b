// Stand-in for Stripe's Android SDK (billing; not served by the registry): the parameters of a card
// payment method as the card form collects them, kept as a map of texts. Nothing is sent to Stripe.
package com.stripe.android.model

import android.os.Parcel
import android.os.Parcelable

class PaymentMethodCreateParams(private val params: Map<String, String>) : Parcelable {

    fun toParamMap(): Map<String, Any> = params

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(params.size)
        params.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethodCreateParams> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodCreateParams {
            val size = parcel.readInt()
            val params = LinkedHashMap<String, String>(size)
            repeat(size) {
                val key = parcel.readString()!!
                params[key] = parcel.readString()!!
            }
            return PaymentMethodCreateParams(params)
        }

        override fun newArray(size: Int): Array<PaymentMethodCreateParams?> = arrayOfNulls(size)
    }
}
