package testing

import android.app.Activity
import android.app.Dialog
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.shadows.ShadowDialog

/** Signs in, opens the Account tab and waits for its menu. */
fun AppRunner.openAccount(): Activity {
    val home = startSignedIn()
    clickText(home, "Account")
    val account = follow(home) ?: error("the Account tab opened nothing")
    runUntil { "Log Out" in AppRunner.screenText(account) }
    return account
}

/** Opens the Account tab and taps [item] of its menu. */
fun AppRunner.openAccountItem(item: String): Activity =
    openAccount().also { clickText(it, item) }

/** Runs until [text] is shown on [activity]; fails with what is shown instead. */
fun AppRunner.waitForText(activity: Activity, text: String, timeoutMillis: Long = 10_000) {
    if (!runUntil(timeoutMillis) { text in AppRunner.screenText(activity) }) {
        error("no \"$text\" in ${AppRunner.screenText(activity)}")
    }
}

/** The fragment shown last in [activity]'s container. */
val Activity.topFragment: Fragment
    get() = (this as FragmentActivity).supportFragmentManager.fragments.last()

/** Types [text] into the edit text [id] of [activity]. */
fun Activity.type(id: Int, text: String) {
    findViewById<EditText>(id).setText(text)
}

/** The dialog shown last. */
val latestDialog: Dialog get() = ShadowDialog.getLatestDialog() ?: error("no dialog is shown")

/** Taps the shown view under [root] whose text is [text] (or its nearest clickable parent), as in a dialog. */
fun AppRunner.clickTextIn(root: android.view.View, text: String) {
    var view: android.view.View? = AppRunner.viewWithText(root, text) ?: error("no \"$text\" in ${AppRunner.texts(root)}")
    while (view != null && !view.isClickable) view = view.parent as? android.view.View
    (view ?: error("\"$text\" is not clickable")).performClick()
    idle()
}
