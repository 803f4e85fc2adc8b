/*
 * Logs out from the Account screen, first through the plain path and then with custom client auth,
 * where the app sends the member through the studio's end-session page via AppAuth's activities.
 * Each test checks that the app lands on Welcome and that the stored AppAuth state is gone from
 * AuthPreferences. The second test also checks that the old access token is refused by the studio
 * afterwards.
 */
package app.account

import android.content.Intent
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRunner
import testing.close
import testing.browserOpen
import testing.preferences
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LogOutTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() {
        app.close()
        studio.stop()
    }

    @Test
    fun logOutReturnsToWelcomeAndClearsTheTokens() {
        val home = app.startSignedIn()
        // Signing in must have stored the auth state, or the later check that it is gone would
        // prove nothing.
        assertTrue(preferences("AuthPreferences").contains("auth_state_key"))
        app.clickText(home, "Account")
        val account = app.follow(home)!!
        // Waits until the Account screen has rendered its Log Out entry before tapping it.
        app.runUntil { "Log Out" in AppRunner.screenText(account) }

        app.clickText(account, "Log Out")
        val welcome = app.follow(account)!!

        assertEquals(WelcomeActivity::class.java, welcome.javaClass)
        // Welcome shows only these two texts, in this order.
        assertEquals(listOf("Log In", "Create Account"), AppRunner.screenText(welcome))
        assertFalse(preferences("AuthPreferences").contains("auth_state_key"))
        assertFalse(preferences("AuthPreferences").contains("auth_id_token_id"))
        // The Account screen is finished, so Back cannot return to it.
        assertTrue(account.isFinishing)
    }

    @Test
    fun customClientLogOutEndsTheSessionAtTheStudio() {
        // Both properties must be set before sign-in so the app picks the custom logout path from
        // the config.
        studio.studio.config.addProperty("is_custom_client_auth_enabled", true)
        studio.studio.config.addProperty("custom_client_auth_logout_url", "https://127.0.0.1:8089/o/logout/")
        val home = app.startSignedIn()
        // The access token is read before logout so it can be tried against the studio once the
        // session has ended.
        val accessToken = AuthState.jsonDeserialize(preferences("AuthPreferences").getString("auth_state_key", null)!!).accessToken
        app.clickText(home, "Account")
        val account = app.follow(home)!!
        app.runUntil { "Log Out" in AppRunner.screenText(account) }

        app.clickText(account, "Log Out")
        // The browser's part: the studio's end-session page, then back to the app.
        val management = app.start(AuthorizationManagementActivity::class.java, app.nextStarted(account)!!)
        // browserOpen loads the end-session URL the app launched and gives back the redirect URI
        // the page sends the browser to.
        val backToApp = browserOpen(app.nextStarted(management)!!.data!!)!!
        val receiver = app.start(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, backToApp))
        // The receiver's onward intent is handed to the management activity, which completes the
        // logout and moves on to Welcome.
        app.deliver(management, app.nextStarted(receiver)!!)
        val welcome = app.follow(management)!!

        assertEquals(WelcomeActivity::class.java, welcome.javaClass)
        assertFalse(preferences("AuthPreferences").contains("auth_state_key"))
        // With the session ended at the studio, the saved token no longer opens the account
        // endpoint, which answers 401.
        val request = URL("https://127.0.0.1:8089/api/customer/account/").openConnection() as HttpURLConnection
        request.setRequestProperty("Authorization", "Bearer $accessToken")
        assertEquals(401, request.responseCode)
    }
}
