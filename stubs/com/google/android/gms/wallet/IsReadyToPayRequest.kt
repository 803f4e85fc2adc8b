// Stand-in for Google Play services' wallet request (billing; play-services-wallet is not served by
// the registry): keeps the JSON it is made from.
package com.google.android.gms.wallet

class IsReadyToPayRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = IsReadyToPayRequest(json)
    }
}
