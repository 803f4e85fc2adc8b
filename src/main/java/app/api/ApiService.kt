package app.api

/**
 * The name ApiModule's factory gives the card payment API; StripeApi is one.
 */
interface ApiService
