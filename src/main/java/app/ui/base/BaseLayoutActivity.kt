package app.ui.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import app.theme.ColorAttribute
import app.ui.setStatusBarColor2
import com.caldano.gritty.ui.navigation.BaseActivity
import logging.Logger

abstract class BaseLayoutActivity(@LayoutRes private var layoutResId: Int) :
    BaseActivity() {
    /**
     * Inflates the constructor's layout only after super.onCreate, then colours the status bar;
     * subclasses that call super get both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug()
        super.onCreate(savedInstanceState)
        // 1. Set the main layout for this activity
        setContentView(layoutResId)

        // 2. Set the status bar color to the theme's primary color
        setStatusBarColor2(ColorAttribute.PRIMARY)
    }
}
