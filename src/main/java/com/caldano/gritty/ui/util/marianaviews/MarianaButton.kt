package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.caldano.gfxfit.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.color.MaterialColors
import logging.Logger

/**
 * The app's button, a Material button that can switch between a filled and an outlined look in one
 * of the app's button colours. The colour is picked by the style's name, so both ButtonStyle enums
 * (buttons.ButtonStyle and styles.ButtonStyle) are accepted: ACCENT uses the theme's secondary
 * colour, GRAY a neutral gray, DYNAMIC and any other name the theme's primary colour.
 */
class MarianaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    // The look from the layout, restored by resetStyle.
    private val initialBackgroundTint: ColorStateList? = backgroundTintList
    private val initialTextColors: ColorStateList = textColors
    private val initialStrokeColor: ColorStateList? = strokeColor
    private val initialStrokeWidth: Int = strokeWidth

    init {
        Logger.trace()
    }

    /** Solid background in the style's colour with white text. */
    fun setButtonStyleFilled(style: Enum<*>) {
        Logger.trace { "style=$style" }
        val color = colorOf(style)
        backgroundTintList = ColorStateList.valueOf(color)
        setTextColor(Color.WHITE)
        strokeWidth = 0
    }

    /** Transparent background with a border and text in the style's colour. */
    fun setButtonStyleOutlined(style: Enum<*>) {
        Logger.trace { "style=$style" }
        val color = colorOf(style)
        backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        setTextColor(color)
        strokeColor = ColorStateList.valueOf(color)
        strokeWidth = (resources.displayMetrics.density * 1f).toInt().coerceAtLeast(1)
    }

    /** Back to the look the button had when it was inflated. */
    fun resetStyle() {
        Logger.trace()
        backgroundTintList = initialBackgroundTint
        setTextColor(initialTextColors)
        strokeColor = initialStrokeColor
        strokeWidth = initialStrokeWidth
    }

    private fun colorOf(style: Enum<*>): Int = when (style.name) {
        "ACCENT" -> MaterialColors.getColor(this, com.google.android.material.R.attr.colorSecondary)
        "GRAY" -> ContextCompat.getColor(context, R.color.button_gray)
        else -> MaterialColors.getColor(this, com.google.android.material.R.attr.colorPrimary)
    }
}
