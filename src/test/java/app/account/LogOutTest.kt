package app.account

import com.caldano.gritty.ui.onboarding.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRunner
import testing.close
import testing.preferences

@RunWith(RobolectricTestRunner::class)
class LogOutTest {
    private val studio = AppRunner.studio()
    private val app = AppRunner()

    @After
    fun stop() {
        app.close()
        studio.stop()
    }

    @Test
    fun logOutReturnsToWelcomeAndClearsTheTokens() {
        val home = app.startSignedIn()
        assertTrue(preferences("AuthPreferences").contains("auth_state_key"))
        app.clickText(home, "Account")
        val account = app.follow(home)!!
        app.runUntil { "Log Out" in AppRunner.screenText(account) }

        app.clickText(account, "Log Out")
        val welcome = app.follow(account)!!

        assertEquals(WelcomeActivity::class.java, welcome.javaClass)
        assertEquals(listOf("Log In", "Create Account"), AppRunner.screenText(welcome))
        assertFalse(preferences("AuthPreferences").contains("auth_state_key"))
        assertFalse(preferences("AuthPreferences").contains("auth_id_token_id"))
        assertTrue(account.isFinishing)
    }
}
