package app.account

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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PurchasesTest {
    private val studio = AppRunner.studio()
    private val app = AppRunner()

    @After
    fun stop() = studio.stop()

    @Test
    fun purchasesShowTheOrdersByStatusAndOpenAllCompleted() {
        val order = studio.studio.orders.single()
        val account = app.openAccountItem("Purchases")
        app.waitForText(account, "Order ${order.id}")
        val shown = screenText(account)
        assertTrue(shown.toString(), shown.indexOf("No orders found.") in shown.indexOf("Pending purchases")..shown.indexOf("Completed purchases"))

        app.clickText(account, "All Completed purchases")

        app.runUntil { account.topFragment is AllPurchasesFragment && "Order ${order.id}" in screenText(account) }
        assertTrue(screenText(account).toString(), account.topFragment is AllPurchasesFragment && "Order ${order.id}" in screenText(account))
    }
}
