/*
 * Tests the sign-up form that Welcome's Create Account opens. fillForm types the names, email and
 * a password, then picks Downtown and then Main Street in the location dialog. It presses Done
 * once that row's check mark shows and ticks the waiver switch. In the success test, the form's
 * result is handed back to Welcome and the browser sign-in is finished to reach Home. The other
 * test checks empty and duplicate submissions through the TextInputLayout errors. Each test closes
 * the app before stopping the studio.
 */
package com.caldano.gritty.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.widget.CompoundButton
import android.widget.EditText
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.HomeActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppRunner
import testing.close
import testing.browserOpen
import testing.clickInDialog
import testing.finishBrowserSignIn
import testing.startAtWelcome

@RunWith(RobolectricTestRunner::class)
class CreateAccountTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() {
        app.close()
        studio.stop()
    }

    private fun openForm(welcome: WelcomeActivity): Activity {
        app.clickText(welcome, "Create Account")
        return app.follow(welcome)!!.also { assertTrue(it is CreateAccountActivity) }
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Null when the layout shows no error.
     */
    private fun Activity.fieldError(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

    private fun fillForm(form: Activity, email: String) {
        form.type(R.id.edit_text_first_name, "Sam")
        form.type(R.id.edit_text_last_name, "Jones")
        form.type(R.id.edit_text_email, email)
        form.type(R.id.edit_text_password, "spin-class-99")
        form.findViewById<android.view.View>(R.id.location_selector).performClick()
        app.runUntil { "Downtown" in testing.dialogText() }
        app.clickInDialog("Downtown")
        app.runUntil { "Main Street" in testing.dialogText() }
        app.clickInDialog("Main Street")
        // The check mark is found through the parent row of the Main Street text, so Done is
        // pressed only after the choice shows as selected.
        app.runUntil {
            val row = testing.shownDialog()?.window?.decorView?.let { AppRunner.viewWithText(it, "Main Street") }?.parent as? android.view.View
            row?.findViewById<android.view.View>(R.id.image_location_check)?.visibility == android.view.View.VISIBLE
        }
        app.clickInDialog("Done")
        // The selector field shows the chosen location's name once the dialog closes.
        app.runUntil { form.findViewById<EditText>(R.id.location_selector).text.toString() == "Main Street" }
        form.findViewById<CompoundButton>(R.id.switch_waiver_confirm).isChecked = true
    }

    @Test
    fun createAccountSignsTheNewMemberIn() {
        // A browser is needed here for the sign-in that follows sign-up.
        AppRunner.installBrowser()
        val welcome = app.startAtWelcome()
        val form = openForm(welcome)
        fillForm(form, "sam@northside.example")

        app.clickText(form, "Sign Up")
        app.runUntil { form.isFinishing }
        val result = shadowOf(form)
        // The finished form's result is passed to Welcome by hand with receiveResult, using its
        // result code and intent.
        shadowOf(welcome).receiveResult(Intent(welcome, CreateAccountActivity::class.java), result.resultCode, result.resultIntent)
        val home = app.finishBrowserSignIn(welcome) { browserOpen(it) }!!
        app.runUntil { "Welcome back, Sam!" in AppRunner.screenText(home) }

        assertEquals(HomeActivity::class.java, home.javaClass)
        assertTrue(AppRunner.screenText(home).contains("Welcome back, Sam!"))
        assertEquals("sam@northside.example", studio.studio.member.email)
        // Picking Main Street stores main-street as the member's home location id.
        assertEquals("main-street", studio.studio.member.homeLocationId)
    }

    @Test
    fun rejectedFormShowsFieldErrors() {
        val welcome = app.startAtWelcome()
        val form = openForm(welcome)

        // The form's own checks: nothing typed.
        app.clickText(form, "Sign Up")
        assertEquals("Enter a valid email address.", form.fieldError(R.id.input_layout_email))
        assertEquals("The password must have at least 8 characters.", form.fieldError(R.id.input_layout_password))
        assertEquals("Choose your preferred studio.", form.fieldError(R.id.location_selector_layout))

        // The studio's check: the email belongs to an account already.
        fillForm(form, AppRunner.MEMBER_EMAIL)
        app.clickText(form, "Sign Up")
        app.runUntil { form.fieldError(R.id.input_layout_email) != null }

        assertEquals(AppRunner.screenText(form).toString(), "An account with this email already exists.", form.fieldError(R.id.input_layout_email))
        assertFalse(form.isFinishing)
        // The member is still the original one, so no new account replaced it.
        assertEquals("member-1", studio.studio.member.id)
    }
}
