package app.api

/**
 * The studio's card payment API (mariana_stripe_endpoint). Nothing calls it yet.
 */
interface StripeApi : ApiService
