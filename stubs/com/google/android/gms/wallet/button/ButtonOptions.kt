// Stand-in for Google Play services' pay button options (billing; play-services-wallet is not
// served by the registry): only the builder calls the app makes.
package com.google.android.gms.wallet.button

class ButtonOptions private constructor(
    val buttonTheme: Int,
    val buttonType: Int,
    val allowedPaymentMethods: String,
) {
    class Builder internal constructor() {
        private var buttonTheme = 0
        private var buttonType = 0
        private var allowedPaymentMethods = ""

        fun setButtonTheme(theme: Int) = apply { buttonTheme = theme }

        fun setButtonType(type: Int) = apply { buttonType = type }

        fun setAllowedPaymentMethods(json: String) = apply { allowedPaymentMethods = json }

        fun build() = ButtonOptions(buttonTheme, buttonType, allowedPaymentMethods)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
