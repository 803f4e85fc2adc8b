package com.caldano.gritty.ui.fifthtab

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import logging.Logger

/**
 * Receives the choice of a fifth tab (SHOW_TAB, with the tab's index) for the fifth-tab screen
 * that registered it, which then shows that tab's page.
 */
class WebBroadcastReceiver(private val onShowTab: (index: Int) -> Unit) : BroadcastReceiver() {
    init {
        Logger.created()
    }

    override fun onReceive(context: Context, intent: Intent) {
        Logger.debug { "intent=$intent" }
        if (intent.action == ACTION_SHOW_TAB) {
            onShowTab(intent.getIntExtra(EXTRA_TAB_INDEX, 0))
        }
    }

    companion object {
        const val ACTION_SHOW_TAB = "com.caldano.gritty.ui.fifthtab.SHOW_TAB"
        const val EXTRA_TAB_INDEX = "com.caldano.gritty.ui.fifthtab.TAB_INDEX"

        val intentFilter: IntentFilter get() = IntentFilter(ACTION_SHOW_TAB)

        /** The broadcast that asks the fifth-tab screen to show the tab at [index]. */
        fun showTab(context: Context, index: Int): Intent =
            Intent(ACTION_SHOW_TAB).setPackage(context.packageName).putExtra(EXTRA_TAB_INDEX, index)
    }
}
