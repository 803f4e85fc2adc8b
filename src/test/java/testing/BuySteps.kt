package testing

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.caldano.gfxfit.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Steps of the buy flow shared by its tests. */

/** From the program's start: signs in, opens the Buy tab and waits for [product]; returns the tab. */
fun AppRunner.openBuyTab(product: String = "10 Class Pack"): Activity {
    val home = startSignedIn()
    clickText(home, "Buy")
    val buy = follow(home)!!
    runUntil { product in AppRunner.screenText(buy) }
    return buy
}

/** Taps [product] on the Buy tab; returns the buy flow showing its page. */
fun AppRunner.openProduct(buy: Activity, product: String): Activity {
    clickText(buy, product)
    val flow = follow(buy)!!
    runUntil { "Add to Cart" in AppRunner.screenText(flow) }
    return flow
}

/** Adds the product shown to the cart; returns once the checkout's pay button is ready (or [ready] holds). */
fun AppRunner.addToCart(flow: Activity, ready: (List<String>) -> Boolean = { payReady(flow) }) {
    clickText(flow, "Add to Cart")
    runUntil { ready(AppRunner.screenText(flow)) }
}

/** The checkout's pay button shows an amount and takes taps (once Google Pay was set up for the cart). */
fun payReady(flow: Activity, label: String? = null): Boolean {
    val button = flow.findViewById<TextView>(R.id.button_primary_action) ?: return false
    val text = button.text.toString()
    return button.isShown && button.hasOnClickListeners() && (if (label == null) text.startsWith("Pay ") else text == label) &&
        flow.findViewById<View>(R.id.layout_progress)?.isShown != true
}

/** Taps a view of [activity] by id. */
fun AppRunner.tap(activity: Activity, id: Int) {
    activity.findViewById<View>(id).performClick()
    idle()
}

/** Taps the checkout's pay button. */
fun AppRunner.pay(flow: Activity) = tap(flow, R.id.button_primary_action)

/** Types [text] into the view [id] of [activity]. */
fun type(activity: Activity, id: Int, text: String) {
    activity.findViewById<TextView>(id).text = text
}

/** Gives [caller] the result [finished] set, as the system does when a started activity finishes. */
fun AppRunner.returnResult(finished: Activity, caller: Activity) {
    val result = shadowOf(finished)
    shadowOf(caller).receiveResult(finished.intent, result.resultCode, result.resultIntent)
    idle()
}

/** Draws a stroke across [pad], as a finger signing. */
fun drawSignature(pad: View) {
    val time = System.currentTimeMillis()
    pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
    pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 60f, 40f, 0))
    pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 60f, 40f, 0))
}
