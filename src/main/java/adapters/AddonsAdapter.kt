package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import logging.Logger
import recycler.BaseViewHolder
import recycler.ComponentFactory

/**
 * Shows a list of [ComponentItem] rows. Each row's view type is the layout id from its
 * [LayoutComponent] annotation, and [factory] builds the holder for it. A new list is compared
 * with the shown one, so only the rows that changed are redrawn.
 */
class AddonsAdapter(private val factory: ComponentFactory) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    init {
        Logger.created()
    }

    /** Called after each list update with the list shown before and the list shown now. */
    var onComponentsUpdated: ((List<ComponentItem>, List<ComponentItem>) -> Unit)? = null

    /** The rows shown. Setting a list shows it (a copy of it) and dispatches the changes. */
    var items: List<ComponentItem> = emptyList()
        @JvmName("assignItems")
        set(value) {
            Logger.trace { "items.size=${value.size}" }
            val prior = field
            val current = value.toList()
            val diff = DiffUtil.calculateDiff(ComponentDiff(prior, current))
            field = current
            diff.dispatchUpdatesTo(this)
            onComponentsUpdated?.invoke(prior, current)
        }

    /** The rows given to [submitList], shown first. */
    private var listRows: List<ComponentItem> = emptyList()

    /** The rows given to [setItems], shown after the [submitList] rows (e.g. a carousel row). */
    private var trailingRows: List<ComponentItem> = emptyList()

    /** Shows [components] as the main rows, above any rows set with [setItems]. */
    fun submitList(components: List<ComponentItem>) {
        listRows = components
        items = listRows + trailingRows
    }

    /** Shows [components] after the rows given to [submitList]. */
    fun setItems(components: List<ComponentItem>) {
        trailingRows = components
        items = listRows + trailingRows
    }

    /** Shows [components]. */
    fun setComponents(components: List<ComponentItem>) {
        items = components
    }

    /** Shows [components] after the rows shown (the next page of a list). */
    fun updateComponents(components: List<ComponentItem>) {
        items = items + components
    }

    /** Shows [components] in place of the rows shown. */
    fun replaceComponents(components: List<ComponentItem>) {
        items = components
    }

    /** Shows [components]. */
    fun submitComponents(components: List<ComponentItem>) {
        items = components
    }

    /** Shows [days], the rows of the date picker. */
    fun setDate(days: List<ComponentItem>) {
        items = days
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return item.javaClass.getAnnotation(LayoutComponent::class.java).layoutId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        Logger.trace { "viewType=$viewType" }
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return factory.createViewHolder(viewType, view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        holder.bindItem(items[position])
    }

    /** Compares the shown list with the new one through the items' own comparisons. */
    private class ComponentDiff(
        private val prior: List<ComponentItem>,
        private val current: List<ComponentItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = prior.size

        override fun getNewListSize(): Int = current.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return prior[oldItemPosition].isSameComponent(current[newItemPosition])
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return prior[oldItemPosition].isSameContent(current[newItemPosition])
        }
    }
}
