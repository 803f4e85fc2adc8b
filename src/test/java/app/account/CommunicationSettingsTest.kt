package app.account

import android.view.View
import android.widget.CompoundButton
import com.caldano.gfxfit.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import studio.standin.bool
import testing.AppRunner
import testing.openAccountItem
import testing.waitForText

@RunWith(RobolectricTestRunner::class)
class CommunicationSettingsTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() = studio.stop()

    @Test
    fun switchesAreSavedOnTheStudio() {
        val account = app.openAccountItem("Communication Settings")
        app.waitForText(account, "Send me class reminders and offers by text message.")

        // This tap is expected to turn is_opted_in_to_sms on at the studio.
        account.findViewById<CompoundButton>(R.id.switch_sms_texting_confirm).performClick()
        // The switches take taps again once the change is saved and the progress bar is gone.
        app.runUntil { studio.studio.member.fields.bool("is_opted_in_to_sms") && !account.findViewById<View>(R.id.progress_bar).isShown }
        account.findViewById<CompoundButton>(R.id.switch_marketing_confirm).performClick()
        // The marketing switch starts on, so this tap is expected to clear is_marketing_allowed.
        app.runUntil { !studio.studio.member.fields.bool("is_marketing_allowed") }

        // Both values are checked together at the end, so the second save must not have undone the
        // first.
        assertEquals(true, studio.studio.member.fields.bool("is_opted_in_to_sms"))
        assertEquals(false, studio.studio.member.fields.bool("is_marketing_allowed"))
    }
}
