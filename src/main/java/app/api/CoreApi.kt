package app.api

/**
 * The name a DI factory gives the public API it passes on as a MarianaApi.
 */
interface CoreApi : MarianaApi
