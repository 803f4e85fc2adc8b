/*
 * Describes a loading-wheel row whose caller-given id is its only property; two rows count as the
 * same component when their ids are equal.
 */
package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import logging.Logger

@LayoutComponent(layoutId = R.layout.component_loading_wheel)
data class LoadingComponent(override val id: String) : ComponentItem {

    init {
        Logger.log()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.debug()
        return (otherComponent as? LoadingComponent)?.id == id
    }

}
