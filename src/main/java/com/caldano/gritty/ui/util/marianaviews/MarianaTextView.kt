/*
 * Differs from MaterialTextView only by a Logger.trace call; @JvmOverloads gives layouts a
 * two-argument constructor that falls back to the theme's textViewStyle.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import logging.Logger

/** The app's text view, a Material text view. */
class MarianaTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : MaterialTextView(context, attrs, defStyleAttr) {

    init {
        Logger.trace()
    }
}
