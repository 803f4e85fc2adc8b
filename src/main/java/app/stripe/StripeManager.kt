package app.stripe

/** The name the checkout and Google Pay give the card payments manager; see stripe.StripeManager. */
typealias StripeManager = stripe.StripeManager
