/*
 * Describes one country row drawn from R.layout.country_select, keyed by its country code, holding
 * a callback that takes a code; two rows match only when both name and code are equal, and the
 * callback is ignored.
 */
package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import logging.Logger

@LayoutComponent(layoutId = R.layout.country_select)
class CountrySelectComponent(val countryCode: String, val country: String, val countrySelectAction: (countryCode: String) -> Unit) : ComponentItem {

    init {
        Logger.log()
    }

    override val id: String
        get() = countryCode

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.debug()
        return (otherComponent as? CountrySelectComponent)?.country == country &&
                otherComponent.countryCode == countryCode
    }
}
