package app.api

/**
 * The name the gift card factory gives the public API that goes with CustomerApi; it is a
 * MarianaApi.
 */
interface RemoteApi : MarianaApi
