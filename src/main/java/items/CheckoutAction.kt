package items

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import app.ui.items.ItemStyle
import com.caldano.gfxfit.R
import logging.Logger

/**
 * A row that leads somewhere, such as the add-ons of a reservation: a tap sends the row through the
 * screen's row-tap relay by its [id].
 */
@LayoutComponent(R.layout.component_checkout_action)
data class CheckoutAction(
    val title: String,
    val subtitle: String,
    val actionIcon: ItemIcon? = null,
    val subtitleColor: ItemStyle.ColorResource? = null,
    val topMargin: Int = 0,
    override val id: String = ADD_ONS_ROW_ID
) : ComponentItem {
    init {
        Logger.trace()
    }

    companion object {
        /** The add-ons row of a reservation. */
        const val ADD_ONS_ROW_ID = "Add Ons Action Id"
    }
}
