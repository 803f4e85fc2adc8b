package app.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import java.io.ByteArrayInputStream
import org.robolectric.Shadows.shadowOf
import com.caldano.gfxfit.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import studio.standin.str
import testing.AppRunner
import testing.clickTextIn
import testing.latestDialog
import testing.openAccountItem
import testing.topFragment
import testing.type
import testing.waitForText

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PersonalInformationTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() = studio.stop()

    @Test
    fun personalInformationIsSavedOnTheStudio() {
        val account = app.openAccountItem("Personal Information")
        // Waits for the member's loaded surname, so typing does not race the first fill of the
        // fields.
        app.waitForText(account, "Rivera")

        account.type(R.id.edit_text_first_name, "Alexandra")
        account.type(R.id.edit_text_phone_number, "+1 217 555 0123")
        account.type(R.id.edit_text_pronouns, "she/her")
        // The country field opens a picker dialog rather than taking typed text.
        account.findViewById<android.view.View>(R.id.edit_text_country).performClick()
        // Waits until the dialog's list holds Albania before tapping it.
        app.runUntil { "Albania" in AppRunner.texts(latestDialog.window!!.decorView) }
        app.clickTextIn(latestDialog.window!!.decorView, "Albania")
        app.waitForText(account, "Albania")
        app.clickText(account, "Save")

        app.waitForText(account, "Your information was saved.")
        val saved = studio.studio.member.fields
        // The screen shows the country's name, but the studio stores its code, "AL" for Albania.
        assertEquals(
            listOf("Alexandra", "+1 217 555 0123", "she/her", "AL"),
            listOf(saved.str("first_name"), saved.str("phone_number"), saved.str("pronouns"), saved.str("country"))
        )
    }

    @Test
    fun passwordIsChangedFromPersonalInformation() {
        val account = app.openAccountItem("Personal Information")
        app.waitForText(account, "Rivera")
        app.clickText(account, "Change Password")
        // Change Password replaces the top fragment, which must be present before its fields are
        // typed into.
        app.runUntil { account.topFragment is ChangePasswordFragment }

        // The current password must match the member's, or the studio would refuse the change.
        account.type(R.id.current_password, AppRunner.MEMBER_PASSWORD)
        account.type(R.id.new_password, "spin-class-99")
        account.type(R.id.confirm_password, "spin-class-99")
        account.findViewById<android.view.View>(R.id.button_change_password).performClick()

        app.waitForText(account, "Your password has been changed.")
        // The studio now holds the new password.
        assertEquals("spin-class-99", studio.studio.member.password)
    }

    @Test
    fun accountIsDeletedAndWelcomeSaysSo() {
        val account = app.openAccountItem("Personal Information")
        app.waitForText(account, "Rivera")
        app.clickText(account, "Delete Account")
        app.runUntil { account.topFragment is DeleteAccountFragment }

        // The delete button needs the confirmation box checked and the current password entered.
        account.findViewById<android.widget.CompoundButton>(R.id.i_understand).isChecked = true
        account.type(R.id.current_password, AppRunner.MEMBER_PASSWORD)
        account.findViewById<android.view.View>(R.id.button_delete_account).performClick()

        // Deleting the account sends the app to Welcome, which shows the deletion message.
        val welcome = app.follow(account)!!
        assertTrue(welcome is com.caldano.gritty.ui.onboarding.WelcomeActivity)
        app.waitForText(welcome, "Your account has been deleted.")
        // The member is marked deleted at the studio.
        assertTrue(studio.studio.member.deleted)
    }

    @Test
    fun aPhotoFromTheGalleryBecomesTheProfilePhoto() {
        val account = app.openAccountItem("Personal Information")
        app.waitForText(account, "Rivera")
        app.clickText(account, "Change photo")
        app.runUntil { "Choose from Gallery" in AppRunner.texts(latestDialog.window!!.decorView) }

        app.clickTextIn(latestDialog.window!!.decorView, "Choose from Gallery")
        // The system's document picker answers with the chosen picture.
        val picture = Uri.parse("content://com.android.providers.media.documents/document/image%3A7")
        // Reading the picture's URI gives back these four bytes, so the app has content to upload.
        shadowOf(account.contentResolver).registerInputStream(picture, ByteArrayInputStream(byteArrayOf(1, 2, 3, 4)))
        // Takes the intent the app started for a result and checks that it opens a document.
        val picker = shadowOf(account).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        // Hands back a successful result holding the picture's URI, as the picker would.
        shadowOf(account).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picture))

        app.waitForText(account, "Profile photo uploaded.")
        // orEmpty turns a missing URL into an empty string, so the check fails instead of
        // throwing.
        assertTrue(studio.studio.member.fields.str("profile_image_url").orEmpty().endsWith(".jpg"))
    }
}
