/*
 * Binds a CountrySelectComponent: it shows the country's name, and a tap hands the country code to
 * the component's own callback.
 */
package app.ui.components

import analytics.EventAnalytics
import analytics.TapEvent
import android.view.View
import android.widget.TextView
import com.caldano.gfxfit.R
import logging.Logger
import recycler.BaseViewHolder

/** Shows a [CountrySelectComponent]; a tap chooses the country. */
class CountrySelectViewHolder(
    view: View,
    private val eventAnalytics: EventAnalytics
) : BaseViewHolder<CountrySelectComponent>(view) {
    private val countryView: TextView = view.findViewById(R.id.text_country)

    init {
        Logger.created()
    }

    override fun bind(previous: CountrySelectComponent?, current: CountrySelectComponent) {
        Logger.trace { "current=${current.countryCode}" }
        countryView.text = current.country
        // The listener is reset on each bind, so a recycled row reports the country it now shows.
        itemView.setOnClickListener {
            Logger.info { "CLICK: country ${current.countryCode}" }
            eventAnalytics.trackTap(TapEvent.ACCOUNT_COUNTRY_SELECTION_TAPPED)
            // The tap is tracked before the callback runs.
            current.countrySelectAction(current.countryCode)
        }
    }
}
