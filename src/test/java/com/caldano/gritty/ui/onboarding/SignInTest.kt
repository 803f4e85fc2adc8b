package com.caldano.gritty.ui.onboarding

import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val studio = AppRunner.studio()
    private val app = AppRunner()

    @After
    fun stop() = studio.stop()

    @Test
    fun logInFromWelcomeOpensHome() {
        val launch = app.start(LaunchActivity::class.java)
        val home = app.follow(launch)!!
        val welcome = app.follow(home)!!
        assertTrue(welcome is WelcomeActivity)

        val signedIn = app.signIn(welcome)

        assertEquals(HomeActivity::class.java, signedIn?.javaClass)
    }
}
