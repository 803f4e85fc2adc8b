package app.ui.components

import analytics.AnalyticsTracker
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.caldano.gfxfit.R
import logging.Logger
import recycler.BaseViewHolder

/**
 * A setting with a switch: the switch shows and changes the setting, and analytics follows it.
 */
class SwitchSettingsViewHolder(
    view: View,
    private val settingsEventRelay: AnalyticsTracker
) : BaseViewHolder<SwitchSettingComponent>(view) {

    init {
        Logger.created()
    }

    private val labelView: TextView = view.findViewById(R.id.text_view_setting_label)
    private val switchView: CompoundButton = view.findViewById(R.id.switch_setting)

    override fun bind(previous: SwitchSettingComponent?, current: SwitchSettingComponent) {
        Logger.trace { "label=${current.label}" }
        labelView.text = current.label
        // The listener is cleared first so that showing the stored value does not count as a change.
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = current.setting.isEnabled()
        switchView.setOnCheckedChangeListener { _, isChecked ->
            Logger.verbose { "CHECK: ${current.label}=$isChecked" }
            current.setting.setEnabled(isChecked)
            settingsEventRelay.setTrackingEnabled(isChecked)
        }
    }
}
