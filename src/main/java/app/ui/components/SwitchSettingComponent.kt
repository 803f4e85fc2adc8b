/*
 * List item for a setting switch, identified by the runtime class of its EnabledState. Two
 * components wrapping the same EnabledState subclass therefore share an id, whatever their state.
 */
package app.ui.components

import app.account.EnabledState
import logging.Logger.logInit
import logging.Logger.logv
import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R

@LayoutComponent(R.layout.component_switch_settings)
data class SwitchSettingComponent(
    val setting: EnabledState,
    val label: String
) : ComponentItem {

    init {
        logInit()
    }

    /**
     * Computed once at construction; the id getter returns this name.
     */
    private val settingClassName = setting::class.java.name

    override val id: String
        get() = settingClassName

    override fun isSameComponent(otherComponent: Any): Boolean {
        logv()
        val other = otherComponent as? SwitchSettingComponent
        // A non-SwitchSettingComponent yields null here, which never equals a String, so the
        // result is false.
        val sameId = other?.id == this.id
        // Like sameId, this is false when other is null. The EnabledState instances themselves are
        // not compared, so a change in the setting alone does not count as a change.
        val sameLabel =  other?.label == this.label
        return sameId && sameLabel
    }

}
