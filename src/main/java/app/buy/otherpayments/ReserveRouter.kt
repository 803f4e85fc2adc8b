package app.buy.otherpayments

import logging.Logger

/**
 * Where the checkout sends the user to add a card: the studio's add-card web page
 * (Navigator.openWebView).
 */
object ReserveRouter {

    /** The add-card web page. */
    object AddCard {

        /** The page to open, [path] under the studio's address (tenant_authority). */
        sealed class Destination {
            abstract val path: String

            /**
             * Adding a card to pay the cart of [referenceCode] (the location the checkout pays at)
             * through [paymentGatewayType].
             */
            data class Checkout(val referenceCode: String, val paymentGatewayType: String?) : Destination() {
                init {
                    Logger.trace { "referenceCode=$referenceCode, paymentGatewayType=$paymentGatewayType" }
                }

                override val path: String
                    get() = "/cards/add/?destination=checkout&location=$referenceCode" +
                        (paymentGatewayType?.let { "&gateway=$it" } ?: "")
            }
        }

        /** Whether the card added must be saved to the account, or the user may use it once. */
        enum class SaveCardRequirement {
            REQUIRED,
            FLEXIBLE
        }
    }
}
