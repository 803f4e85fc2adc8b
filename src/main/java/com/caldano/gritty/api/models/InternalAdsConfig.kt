package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * The part of the tenant config that drives the studio's own promotions: the page the first one
 * (the year in review) opens; empty when there is none.
 */
data class InternalAdsConfig(
    @SerializedName("internal_ads_first_redirect_url")
    val internalAdsFirstRedirectUrl: String = ""
) {
    init {
        Logger.trace()
    }
}
