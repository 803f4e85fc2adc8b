// Stand-in for Stripe's Android SDK (billing; not served by the registry): keeps the publishable
// key that the app initialises it with. No payment is ever taken through it.
package com.stripe.android

import android.content.Context

class PaymentConfiguration private constructor(val publishableKey: String) {
    companion object {
        private var instance: PaymentConfiguration? = null

        @JvmStatic
        fun init(context: Context, publishableKey: String) {
            instance = PaymentConfiguration(publishableKey)
        }
    }
}
