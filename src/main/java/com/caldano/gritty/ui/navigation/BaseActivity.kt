/*
 * Shared base for the app's screens: on create it switches the status bar to light mode when the
 * persisted theme colour is black, and on destroy it flushes pending analytics before the activity
 * goes away. It also holds a back-stack tag that subclasses read and clear.
 */
package com.caldano.gritty.ui.navigation

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.caldano.gritty.GrittyApplication
import javax.inject.Inject
import logging.Logger
import app.messages.MixpanelApiWrapper
import app.messages.PreferenceHelper

abstract class BaseActivity : androidx.appcompat.app.AppCompatActivity() {

    companion object {
        /**
         * Static, so one value is shared by every activity until some reader sets it back to null.
         */
        @JvmStatic
        var backStackTag: String? = null
    }

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    @Inject
    lateinit var mixpanelApiWrapper: MixpanelApiWrapper

    fun getClassName(): String {
        val className = this::class.java.name
        Logger.debug { "classname=$className" }
        return className
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug()

        super.onCreate(savedInstanceState)

        val statusBarColor = (application as GrittyApplication).themePersistence.statusBarColor
        if (statusBarColor == Color.BLACK) window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun onDestroy() {
        Logger.debug()
        mixpanelApiWrapper.flush()
        super.onDestroy()
    }
}
