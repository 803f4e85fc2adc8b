package app.ui.components

import app.buy.otherpayments.VariantSelections
import com.caldano.gfxfit.R
import logging.Logger
import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent

/**
 * This component is for selecting a variant.
 * @param variantSelections Which variants have been selected.
 */
@LayoutComponent(layoutId = R.layout.component_selection_variant)
data class SelectVariantComponent(
    override val id: String,
    val variantSelections: VariantSelections,
    val options: List<String>,
    val availableOptions: List<String>
) : ComponentItem {
    init {
        Logger.created()
    }

    /**
     * {@inheritDoc}
     *
     * @return Returns the id this component was created with.
     */
    fun getComponentId(): String {
        return id
    }

    /**
     * @return true - if [otherComponent] is a [SelectVariantComponent] equal to this one.
     */
    override fun isSameContent(otherComponent: Any): Boolean {
        Logger.entered()
        // This uses the data-class equality, so the id, the variant selections, the options and
        // the available options must all match, in the same order for the lists.
        return (otherComponent as? SelectVariantComponent)?.let {
            it == this
        } ?: false
    }
}
