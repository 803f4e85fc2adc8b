package testing

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** The dialog fragments shown on [activity], at any depth of its fragments. */
fun AppRunner.shownDialogs(activity: Activity): List<DialogFragment> {
    fun walk(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + walk(it.childFragmentManager) }
    return walk((activity as FragmentActivity).supportFragmentManager)
        .filterIsInstance<DialogFragment>()
        .filter { it.dialog?.isShowing == true }
}

/** The visible texts of the dialog fragment of type [D] shown on [activity], or empty. */
inline fun <reified D : DialogFragment> AppRunner.dialogText(activity: Activity): List<String> =
    shownDialogs(activity).filterIsInstance<D>().lastOrNull()?.dialog?.window?.decorView
        ?.let { AppRunner.texts(it) }.orEmpty()

/** Taps the view showing [text] (or its nearest clickable parent) in [dialog]. */
fun AppRunner.clickInDialog(dialog: Dialog, text: String) {
    var view: View? = AppRunner.viewWithText(dialog.window!!.decorView, text)
        ?: error("no \"$text\" in ${AppRunner.texts(dialog.window!!.decorView)}")
    while (view != null && !view.isClickable) view = view.parent as? View
    (view ?: error("\"$text\" is not clickable")).performClick()
    idle()
}

/** Taps [text] in the last shown dialog fragment of type [D] on [activity]. */
inline fun <reified D : DialogFragment> AppRunner.clickInDialog(activity: Activity, text: String) {
    val dialog = shownDialogs(activity).filterIsInstance<D>().lastOrNull()?.dialog ?: error("no ${D::class.simpleName} shown")
    clickInDialog(dialog, text)
}

/** Opens the Schedule tab from Home and waits for its first classes. */
fun AppRunner.openSchedule(home: Activity): Activity {
    clickText(home, "Schedule")
    val schedule = follow(home) ?: error("Schedule was not opened")
    runUntil { AppRunner.screenText(schedule).any { it.endsWith(" min") } }
    return schedule
}
