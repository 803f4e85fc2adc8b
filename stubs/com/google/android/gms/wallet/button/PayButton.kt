// Stand-in for Google Play services' pay button (billing; play-services-wallet is not served by the
// registry): a plain labelled button.
package com.google.android.gms.wallet.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class PayButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    fun initialize(options: ButtonOptions) {
        text = "Google Pay"
    }
}
