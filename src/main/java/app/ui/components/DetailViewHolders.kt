/*
 * Declares five list items and their view holders: class details with nested rows, studio details,
 * a button, a class description and a multi-line address. Each data class names its layout with
 * @LayoutComponent and carries the id that ComponentItem needs. Each holder finds its views once,
 * at construction, and on every bind writes the current item's fields into them. Only two holders
 * use injected collaborators. ClassDetailsViewHolder feeds its nested rows to the adapter it is
 * given, and ButtonViewHolder reports taps through the relay it is given.
 */
package app.ui.components

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.AddonsAdapter
import app.chat.DeviceMetrics
import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import events.RowLabelEventRelay
import logging.Logger
import preferences.ThemePersistence
import recycler.BaseViewHolder
import rows.PriceFormatter

/** A class's details: a title in the studio's colour over its own rows. */
@LayoutComponent(R.layout.component_class_details)
data class ClassDetailsItem(
    override val id: String,
    val title: String,
    val rows: List<ComponentItem>,
) : ComponentItem

class ClassDetailsViewHolder(
    view: View,
    private val themePersistence: ThemePersistence,
    private val adapter: AddonsAdapter,
) : BaseViewHolder<ClassDetailsItem>(view) {
    private val title: TextView = view.findViewById(R.id.text_class_details_title)
    /**
     * The nested list's layout manager and adapter are set once, when the holder is built. Every
     * later bind reuses the same adapter.
     */
    private val rows: RecyclerView = view.findViewById<RecyclerView>(R.id.recycler_class_details).also {
        it.layoutManager = LinearLayoutManager(view.context)
        it.adapter = adapter
    }

    override fun bind(previous: ClassDetailsItem?, current: ClassDetailsItem) {
        Logger.trace { "current=$current" }
        title.text = current.title
        // The colour is read from ThemePersistence on every bind rather than cached, so each
        // binding uses the primary colour current at that time.
        title.setTextColor(themePersistence.primaryColor())
        // The whole nested row list is replaced with the current item's rows.
        adapter.submitList(current.rows)
    }
}

/** A studio's name and address. */
@LayoutComponent(R.layout.component_studio_details)
data class StudioDetailsItem(override val id: String, val name: String, val address: String) : ComponentItem

class StudioDetailsViewHolder(view: View) : BaseViewHolder<StudioDetailsItem>(view) {
    private val name: TextView = view.findViewById(R.id.text_studio_name)
    private val address: TextView = view.findViewById(R.id.text_studio_address)

    override fun bind(previous: StudioDetailsItem?, current: StudioDetailsItem) {
        Logger.trace { "current=$current" }
        name.text = current.name
        address.text = current.address
    }
}

/** A button row; a tap reports the row. */
@LayoutComponent(R.layout.component_button)
data class ButtonItem(override val id: String, val text: String) : ComponentItem

class ButtonViewHolder(
    view: View,
    private val screenMetrics: DeviceMetrics,
    private val rowLabelEventRelay: PriceFormatter,
) : BaseViewHolder<ButtonItem>(view) {
    private val button: TextView = view.findViewById(R.id.button_component)

    override fun bind(previous: ButtonItem?, current: ButtonItem) {
        Logger.trace { "current=$current, density=${screenMetrics.density}" }
        button.text = current.text
        button.setOnClickListener {
            // The item's id is sent, not its text, so the receiver tells buttons apart by id.
            rowLabelEventRelay.accept(RowLabelEventRelay.Companion.RowLabelSelected(current.id))
        }
    }
}

/** A class's description text. */
@LayoutComponent(R.layout.component_class_description)
data class ClassDescriptionItem(override val id: String, val text: String) : ComponentItem

class ClassDescriptionViewHolder(view: View) : BaseViewHolder<ClassDescriptionItem>(view) {
    private val text: TextView = view.findViewById(R.id.text_class_description)

    override fun bind(previous: ClassDescriptionItem?, current: ClassDescriptionItem) {
        Logger.trace { "current=$current" }
        text.text = current.text
    }
}

/** An address written in the lines of its country's format. */
@LayoutComponent(R.layout.component_international_address)
data class InternationalAddressItem(override val id: String, val lines: List<String>) : ComponentItem

class InternationalAddressViewHolder(view: View) : BaseViewHolder<InternationalAddressItem>(view) {
    private val text: TextView = view.findViewById(R.id.text_international_address)

    override fun bind(previous: InternationalAddressItem?, current: InternationalAddressItem) {
        Logger.trace { "current=$current" }
        // Lines ["1 Main St", "Springfield"] become two lines of one text view. An empty list
        // gives an empty text.
        text.text = current.lines.joinToString("\n")
    }
}
