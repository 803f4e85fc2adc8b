package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * The user's cart at checkout. Amounts the screen shows as they are come as formatted texts
 * (subtotal, totalAmount, totalTax); amounts the app computes with are numbers in currency.
 */
data class Cart(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("currency")
    val currency: String = "",

    @SerializedName("line_items")
    val lineItems: List<LineItem> = emptyList(),

    @SerializedName("discounts")
    val discounts: List<Discount> = emptyList(),

    @SerializedName("discount")
    val discount: Double = 0.0,

    @SerializedName("subtotal")
    val subtotal: String = "",

    @SerializedName("total")
    val total: Double = 0.0,

    @SerializedName("total_amount")
    val totalAmount: String = "",

    @SerializedName("total_tax")
    val totalTax: String = "",

    @SerializedName("applicable_account_balance")
    val applicableAccountBalance: Double = 0.0,

    @SerializedName("payment_gateway_type")
    val paymentGatewayType: String? = null,

    @SerializedName("requires_payment_method")
    val requiresPaymentMethod: Boolean = false,

    @SerializedName("should_display_price_include_tax")
    val shouldDisplayPriceIncludeTax: Boolean = false
) {
    init {
        Logger.trace()
    }
}
