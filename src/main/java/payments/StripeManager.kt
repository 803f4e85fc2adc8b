package payments

/** The name CheckoutModule gives the card payments manager; see stripe.StripeManager. */
typealias StripeManager = stripe.StripeManager
