package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.stripe.android.model.PaymentMethodCreateParams
import logging.Logger

/**
 * How a card's payment is processed. Only one-time cards have a processing type: a card entered for
 * a single purchase is charged through Stripe with the parameters the card form collected.
 */
sealed class ProcessingType : Parcelable {
    init {
        Logger.trace()
    }

    sealed class OneTime : ProcessingType() {
        init {
            Logger.trace()
        }

        data class Stripe(val paymentMethodCreateParams: PaymentMethodCreateParams) : OneTime() {
            init {
                Logger.trace()
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                paymentMethodCreateParams.writeToParcel(parcel, flags)
            }

            companion object CREATOR : Parcelable.Creator<Stripe> {
                override fun createFromParcel(parcel: Parcel): Stripe =
                    Stripe(PaymentMethodCreateParams.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<Stripe?> = arrayOfNulls(size)
            }
        }
    }
}
