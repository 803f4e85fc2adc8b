/*
 * Turns indeterminate mode on in init, which runs after ProgressBar's constructor has read the
 * layout attributes, so an indeterminate value from XML is overridden.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import logging.Logger

/** The app's loading wheel: an indeterminate circular progress bar. */
class MarianaProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        Logger.trace()
        isIndeterminate = true
    }
}
