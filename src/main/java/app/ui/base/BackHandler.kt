/*
 * Decides a back press for one activity. With more than one fragment back-stack entry, it
 * schedules a pop for when the activity is resumed and returns false. Otherwise it finishes the
 * activity without a transition and returns true.
 */
package app.ui.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import logging.Logger

class BackHandler(
    private val activity: AppCompatActivity
) {
    init {
        Logger.logInit()
    }
    fun handleBackPress(): Boolean {
        Logger.debug()
        if (activity.supportFragmentManager.backStackEntryCount > 1) {
            Logger.verbose { "activity backStackEntryCount > 1. popBackStack" }
            activity.lifecycleScope.launchWhenResumed {
                activity.supportFragmentManager.popBackStack()
            }
            return false
        }
        Logger.verbose { "activity.finish()" }
        activity.overridePendingTransition(0, 0)
        activity.finish()
        return true // handled
    }
}
