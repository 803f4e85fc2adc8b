/*
 * Builds a Custom Tabs intent styled from the persisted theme: the toolbar, secondary toolbar and
 * navigation bar colors become the default color scheme, and a back-arrow drawable tinted with the
 * toolbar color becomes the close button.
 */
package app.chat

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.graphics.drawable.toBitmap
import com.caldano.gfxfit.R
import logging.Logger
import preferences.ThemePersistence

object CustomTabsHelper {

    fun buildCustomTabsIntent(
        themePersistence: ThemePersistence,
        context: Context
    ): CustomTabsIntent {
        Logger.instance.trace()
        val defaultColors = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(themePersistence.toolbarColor)
            .setSecondaryToolbarColor(themePersistence.secondaryToolbarColor)
            .setNavigationBarColor(themePersistence.navigationBarColor)
            .build()
        val customTabsIntentBuilder = CustomTabsIntent.Builder().apply {
            setDefaultColorSchemeParams(defaultColors)
            setShowTitle(true)
            setUrlBarHidingEnabled(true)
            // Sharing is turned off in the tab's menu.
            setShareState(CustomTabsIntent.SHARE_STATE_OFF)
            // If the drawable can't be loaded, getDrawable returns null and the tab keeps its
            // default close button.
            AppCompatResources.getDrawable(context, R.drawable.ic_arrow_back_24)?.apply {
                setTint(themePersistence.toolbarColor)
                setCloseButtonIcon(toBitmap())
            }
        }
        return customTabsIntentBuilder.build()
    }
}
