/*
 * Base for tab-bar screens that require a signed-in user. On creation it asks the injected
 * LoginStateProvider whether the user is logged in. If not, it starts WelcomeActivity and calls
 * finishAffinity to close this task's activities. On back, it pops the fragment back stack while
 * more than one entry remains. Otherwise it switches to the HomeActivity tab, and from
 * HomeActivity itself it sends the app to the launcher.
 */
package app.ui.base

import android.content.Intent
import android.os.Bundle
import auth.LoginStateProvider
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.navigation.TabBarActivity
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import javax.inject.Inject
import logging.Logger

abstract class AuthGuardActivity: TabBarActivity() {

    @Inject
    lateinit var authState: LoginStateProvider

    private fun checkAuthState() {
        Logger.debug()
        if (!authState.isLoggedIn()) {
            redirectToWelcome()
        }
    }

    private fun redirectToWelcome() {
        Logger.debug {"startActivity WelcomeActivity"}
        val intent = Intent(this, WelcomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        startActivity(intent)
        finishAffinity()
    }

    override fun onBackPressed() {
        Logger.debug()
        // The check is more than one rather than zero, so the tab's last fragment entry is never
        // popped.
        if (supportFragmentManager.backStackEntryCount > 1) {
            Logger.verbose { "supportFragmentManager.popBackStack()"}
            supportFragmentManager.popBackStack()
        } else if (this !is HomeActivity) {
            val tag = HomeActivity::class.java.name
            navigateToTab(tag)
        } else {
            // Send the app to the device home screen
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            intent.addCategory(Intent.CATEGORY_HOME)
            Logger.verbose { "startActivity($intent)"}
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug()
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, and authState must be injected by now or the lateinit
        // access throws.
        checkAuthState()
    }

    override fun onNewIntent(intent: Intent?) {
        Logger.debug()
        super.onNewIntent(intent)
        overridePendingTransition(0, 0)
    }

    override fun onStart() {
        Logger.debug {"tabBarMenuPosition=${tabBarMenuPosition}" }
        // Marks this screen's tab as checked before super.onStart, so the tab bar matches the
        // current screen.
        tabBar.menu.getItem(tabBarMenuPosition).isChecked = true
        super.onStart()
    }
}
