package app.account

import adapters.AddonsAdapter
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gfxfit.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppRunner
import testing.AppRunner.Companion.screenText
import testing.openAccountItem
import testing.topFragment
import testing.waitForText
import studio.standin.Order
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PurchasesTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() = studio.stop()

    @Test
    fun purchasesShowTheOrdersByStatusAndOpenAllCompleted() {
        // single() requires the studio to start with exactly one order and throws otherwise.
        val order = studio.studio.orders.single()
        val account = app.openAccountItem("Purchases")
        app.waitForText(account, "Order ${order.id}")
        val shown = screenText(account)
        // The empty-state text sits between the two headings, so it belongs to the pending
        // section; e.g. indexes 0, 1 and 2 for Pending, the text and Completed pass.
        assertTrue(shown.toString(), shown.indexOf("No orders found.") in shown.indexOf("Pending purchases")..shown.indexOf("Completed purchases"))

        app.clickText(account, "All Completed purchases")

        app.runUntil { account.topFragment is AllPurchasesFragment && "Order ${order.id}" in screenText(account) }
        // Checks the same condition the wait used, so a failure prints the screen text.
        assertTrue(screenText(account).toString(), account.topFragment is AllPurchasesFragment && "Order ${order.id}" in screenText(account))

        // Back returns to the purchases, whose toolbar state is restored.
        account.onBackPressed()
        app.waitForText(account, "Pending purchases")
        assertTrue(account.topFragment is AccountPurchasesFragment)
    }

    @Test
    fun allCompletedKeepsEachPageAsTheNextLoads() {
        (1..13).forEach { studio.studio.orders += Order("order-more-$it", "completed", 1, 10.0, ZonedDateTime.now().minusDays(it.toLong()), studio.studio.member.id) }
        val account = app.openAccountItem("Purchases")
        app.waitForText(account, "All Completed purchases")
        app.clickText(account, "All Completed purchases")

        // Orders come 10 a page; the second is asked for as the list is scrolled to its end.
        app.runUntil { account.topFragment is AllPurchasesFragment && account.topFragment.view != null }
        // The list is read from the fragment's own view once it exists.
        val list = account.topFragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A lambda, so each call reads the adapter's items as they are at that moment.
        val shown = { (list.adapter as AddonsAdapter).items.map { it.id } }
        // Every order is expected as a divider row named after its id.
        val ids = studio.studio.orders.map { "Order Divider ${it.id}" }
        // The first page holds exactly 10 orders.
        assertTrue(app.runUntil { shown().count { it.startsWith("Order Divider") } == 10 })
        // Scrolling to the last row asks for the next page.
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
        // All ids at once means the first page stayed while the second was added.
        assertTrue(shown().toString(), app.runUntil { shown().containsAll(ids) })
    }
}
