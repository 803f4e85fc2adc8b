package app.googlepay

import logging.Logger
import org.json.JSONArray
import org.json.JSONObject

/**
 * The Google Pay API requests (version 2.0): card payments through Stripe, with the card networks
 * and authentication methods the studio takes.
 */
object GooglePayJson {

    private fun baseRequest(): JSONObject = JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)

    private fun cardPaymentMethod(): JSONObject =
        JSONObject()
            .put("type", "CARD")
            .put(
                "parameters",
                JSONObject()
                    .put("allowedAuthMethods", JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS")))
                    .put("allowedCardNetworks", JSONArray(listOf("AMEX", "DISCOVER", "MASTERCARD", "VISA")))
            )

    /** The allowed payment methods the Google Pay button shows (a JSON array, as the button takes it). */
    fun paymentDataRequest(): JSONArray {
        Logger.trace()
        return JSONArray().put(cardPaymentMethod())
    }

    /** The request that asks whether the device can pay with Google Pay; null if it cannot be built. */
    fun isReadyToPayRequest(): JSONObject? {
        Logger.trace()
        return try {
            baseRequest().put("allowedPaymentMethods", paymentDataRequest())
        } catch (e: Exception) {
            Logger.warn { "isReadyToPayRequest failed, e=$e" }
            null
        }
    }
}
