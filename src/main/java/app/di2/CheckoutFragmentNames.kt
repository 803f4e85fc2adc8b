package app.di2

import app.buy.otherpayments.BuyFlowType
import app.buy.otherpayments.CheckoutFragment

/** The cart the checkout pays for, as CheckoutModule reads it from the fragment's buy flow. */
fun CheckoutFragment.getBuyFlowType(): BuyFlowType = buyFlowType.toBuyFlowType()
