package app.ui

import app.theme.ColorAttribute
import android.app.Activity
import com.caldano.gritty.GrittyApplication
import logging.Logger

/**
 * Sets the status bar color to the theme's primary or secondary color.
 */
fun Activity.setStatusBarColor2(colorAttribute: ColorAttribute) {
    Logger.trace()
    // Throws ClassCastException unless this activity's application is a GrittyApplication.
    val themePersistence = (application as GrittyApplication).themePersistence

    // The when is exhaustive, so a new ColorAttribute value must be mapped here.
    window.statusBarColor = when (colorAttribute) {
        ColorAttribute.PRIMARY -> themePersistence.primaryColor()
        ColorAttribute.SECONDARY -> themePersistence.secondaryColor()
    }
}
