package com.caldano.gritty.ui.reserve

import android.os.Bundle
import app.ui.base.BackHandler
import app.ui.base.NoTabBarActivity
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.Navigator
import logging.Logger

/**
 * The reserve flow of a class card (request 1203): the class, then its map or reserve sheet, then the
 * confirmation. The class id comes in the extra named after this activity.
 */
class ReserveFlowActivity : NoTabBarActivity() {

    lateinit var navigator: Navigator

    lateinit var backHandler: BackHandler

    override fun getLayoutResId(): Int = R.id.notab_bar_container

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.trace()
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val classId = intent.getStringExtra(ReserveFlowActivity::class.java.simpleName).orEmpty()
            Logger.info { "navigator.push(ReserveFragment($classId))" }
            navigator.push(ReserveFragment.newInstance(classId))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        Logger.trace()
        backHandler.handleBackPress()
    }
}
