package api

import app.api.MarianaApi

/**
 * The name the Buy screen's factory gives the public API it passes on as a MarianaApi.
 */
interface PlatformApi : MarianaApi
