/*
 * Differs from SwitchMaterial only by a Logger.trace call; @JvmOverloads gives layouts a
 * two-argument constructor that falls back to the theme's switchStyle.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.switchmaterial.SwitchMaterial
import logging.Logger

/** The app's on/off switch, a Material switch. */
class MarianaSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.switchStyle
) : SwitchMaterial(context, attrs, defStyleAttr) {

    init {
        Logger.trace()
    }
}
