/*
 * Maps a tab's icon name to a drawable resource. It first normalizes the name into a slug and then
 * matches that slug against a fixed list of known icons. A null or unknown name falls back to an
 * icon chosen from the tab's position among the active integrations, and for later or missing
 * positions from how many integrations are active.
 */
package app.chat

import com.caldano.gfxfit.R
import logging.Logger
import java.util.Locale

/**
 * Logs the call, then lowercases the receiver string with the root locale and turns spaces and
 * slashes into underscores. For example, "Games/Gamepad" becomes "games_gamepad" and "Shopping
 * Bag" becomes "shopping_bag".
 */
fun String.toSlug() = Logger.logCall().run { lowercase(Locale.ROOT).replace(" ", "_").replace("/", "_") }

fun getTabIconRes(icon: String?, numberOfActiveTabIntegrations: Int, activeTabIntegrationIndex: Int): Int {
    Logger.logCall { "icon=$icon, numberOfActiveTabIntegrations=$numberOfActiveTabIntegrations, activeTabIntegrationIndex=$activeTabIntegrationIndex" }

    val iconSlug = icon?.toSlug()

    // A null icon leaves the slug null, so it goes straight to the fallback branch.
    return when (iconSlug) {
        "leaderboard" -> R.drawable.ic_leaderboard
        "analytics" -> R.drawable.ic_analytics
        "shopping_bag" -> R.drawable.ic_shopping_bag
        "emoji_events" -> R.drawable.ic_emoji_events
        "casino" -> R.drawable.ic_casino
        "smart_display" -> R.drawable.ic_smart_display
        "games_gamepad" -> R.drawable.ic_games_gamepad
        "trending_up" -> R.drawable.ic_trending_up
        "window" -> R.drawable.ic_window
        "sports_esports" -> R.drawable.ic_sports_esports
        "campaign" -> R.drawable.ic_campaign
        "auto_graph" -> R.drawable.ic_auto_graph
        "pie_chart" -> R.drawable.ic_pie_chart
        "tv" -> R.drawable.ic_tv
        "poll" -> R.drawable.ic_poll
        "handshake" -> R.drawable.ic_handshake
        "store" -> R.drawable.ic_store
        "live_tv" -> R.drawable.ic_live_tv
        "videogame_asset" -> R.drawable.ic_videogame_asset
        "shopping_basket" -> R.drawable.ic_shopping_basket
        "redeem_card_giftcard" -> R.drawable.ic_redeem_card_giftcard
        "loyalty" -> R.drawable.ic_loyalty
        "insights" -> R.drawable.ic_insights
        "ondemand_video" -> R.drawable.ic_ondemand_video
        "bar_chart" -> R.drawable.ic_bar_chart
        "music_video" -> R.drawable.ic_music_video
        "local_offer_sell" -> R.drawable.ic_local_offer_sell
        "card_membership" -> R.drawable.ic_card_membership
        "assessment" -> R.drawable.ic_assessment
        else ->
            if (activeTabIntegrationIndex >= 0) {
                // The first four positions each get a fixed icon. Position 4 or higher gets
                // ic_window when more than one integration is active and ic_trending_up otherwise;
                // for example, index 5 with 3 active integrations gives ic_window.
                when (activeTabIntegrationIndex) {
                    0 -> R.drawable.ic_trending_up
                    1 -> R.drawable.ic_assessment
                    2 -> R.drawable.ic_auto_graph
                    3 -> R.drawable.ic_emoji_events
                    else ->
                        if (numberOfActiveTabIntegrations <= 1)
                            R.drawable.ic_trending_up
                        else
                            R.drawable.ic_window
                }
            } else if (numberOfActiveTabIntegrations > 1)
                R.drawable.ic_window
            else
                R.drawable.ic_trending_up
    }
}
