package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import logging.Logger

/** The app's text field frame, a Material text input layout. */
class MarianaTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    init {
        Logger.trace()
    }
}
