/*
 * Shows ClassesCompletedFragment in a screen without a tab bar, and keeps one reference to that
 * fragment. The activity forwards the storage permission result and window focus changes to it.
 * onCreate pushes the held instance on first creation, and after recreation it points the
 * reference at the fragment restored in the container. navigator and backHandler must be assigned
 * before onCreate and before the first back press.
 */
package com.caldano.gritty.ui.navigation

import android.content.pm.PackageManager
import android.os.Bundle
import app.account.ClassesCompletedFragment
import app.ui.base.BackHandler
import app.ui.base.NoTabBarActivity
import com.caldano.gfxfit.R
import logging.Logger

class ClassesCompletedActivity : NoTabBarActivity() {

    init {
        Logger.constructed()
    }

    lateinit var navigator: Navigator
    lateinit var backHandler: BackHandler
    companion object {}

    override fun getLayoutResId(): Int = R.id.classes_completed_container

    /**
     * One instance is kept so permission results and focus changes reach the same fragment pushed
     * in onCreate, or the one restored after recreation.
     */
    private var classesCompletedFragment = ClassesCompletedFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug()
        super.onCreate(savedInstanceState)
        // The layout must be set before the push so that the container view exists.
        setContentView(R.layout.activity_classes_completed)

        if (savedInstanceState === null) {
            Logger.info { "navigator.push(ClassesCompletedFragment())" }
            navigator.push(classesCompletedFragment)
        } else {
            (supportFragmentManager.findFragmentById(getLayoutResId()) as? ClassesCompletedFragment)?.let {
                classesCompletedFragment = it
            }
        }
    }

    override fun onBackPressed() {
        Logger.debug()
        backHandler.handleBackPress()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        Logger.debug { "requestCode=$requestCode, permissions=$permissions, grantResults=$grantResults" }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first grant result is checked. An empty result, as on a cancelled request, is
        // handled as a denial.
        if (requestCode == classesCompletedFragment.storageRequestCode) {
            // If request is cancelled, the result arrays are empty.
            if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // permission was granted, yay!
                Logger.info { "permission granted." }
                classesCompletedFragment.showMessage(resources.getString(R.string.permission_granted))
                classesCompletedFragment.prepareAchievementSharing()
            } else {
                // permission denied, boo!
                Logger.info { "permission denied." }
                classesCompletedFragment.showMessage(resources.getString(R.string.permission_denied))
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        Logger.debug()
        super.onWindowFocusChanged(hasFocus)
        // Runs on every focus change, whether focus is gained or lost, since hasFocus is not
        // checked.
        classesCompletedFragment.adjustButtonWidth()
        classesCompletedFragment.hideShareButton()
    }

    override fun handleBackPress(): Boolean {
        Logger.debug()
        return backHandler.handleBackPress()
    }
}
