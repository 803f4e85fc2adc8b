/*
 * Turns one order into between two and four header rows: the title, the date when the order has a
 * created value, a summary of its items and total, and the status when the order has one. Every
 * row key starts with "Order " followed by the order's id.
 */
package app.account

import android.content.res.Resources
import app.messages.CalendarUtils
import app.ui.adapter.ComponentItem
import app.ui.items.Header
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.OrderStatus
import logging.Logger
import org.joda.time.DateTime

/**
 * Builds the rows that show one order in the purchase lists.
 */
class PurchasesUtil(private val resources: Resources) {
    init {
        Logger.created()
    }

    /** The order's title, when it was placed, its items and total, and its status. */
    fun buildComponents(order: Order): List<ComponentItem> {
        Logger.trace { "order=${order.id}" }
        val items = mutableListOf<ComponentItem>()
        items.add(Header("Order ${order.id}", resources.getString(R.string.order_title, order.id), style = R.style.Subtitle1))
        // created is parsed by DateTime.parse, which accepts ISO-8601 strings and throws on
        // anything else.
        order.created?.let { created ->
            items.add(Header("Order ${order.id} date", CalendarUtils.formatDate(DateTime.parse(created))))
        }
        // quantity both picks the plural form and fills the number. For example, a quantity of 1
        // selects the "one" form where the language has one.
        val itemsText = resources.getQuantityString(R.plurals.order_items, order.quantity, order.quantity)
        // With a total, the items text and the total are combined into one string. Without a
        // total, the items text alone is shown.
        val summary = order.total?.let { resources.getString(R.string.order_items_total, itemsText, it) } ?: itemsText
        items.add(Header("Order ${order.id} summary", summary))
        val status = when (order.status) {
            OrderStatus.DEFERRED -> R.string.order_status_pending
            OrderStatus.COMPLETED -> R.string.order_status_completed
            // An order with no status gets no status row.
            null -> null
        }
        status?.let { items.add(Header("Order ${order.id} status", resources.getString(it))) }
        return items
    }
}
