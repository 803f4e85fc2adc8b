/*
 * Binds a SpotComponent: it indents the row by position, filling the icon, title, label and
 * description, and styling the icon for a guest or for the member. Rows without a class id end the
 * bind with no action text and no click handling. Other rows show a change or view label and push
 * a SpotMapFragment for that class on a tap.
 */
package app.ui.components

import android.view.View
import android.widget.TextView
import app.chat.DeviceMetrics
import app.chat.setVisible
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.SpotMapFragment
import com.caldano.gritty.ui.util.SpotView
import logging.Logger
import recycler.BaseViewHolder

/**
 * A reservation's spot. When the row knows its class, a tap opens the class's map: to change the
 * spot when the studio allows it (and the member has not checked in yet), else to view it.
 */
class SpotViewHolder(
    view: View,
    private val deviceMetrics: DeviceMetrics,
    private val navigator: Navigator
) : BaseViewHolder<SpotComponent>(view) {
    private val spotIcon: SpotView = view.findViewById(R.id.spot_icon)
    private val titleView: TextView = view.findViewById(R.id.spot_title)
    private val labelView: TextView = view.findViewById(R.id.spot_label)
    private val descriptionView: TextView = view.findViewById(R.id.spot_description)
    private val actionView: TextView = view.findViewById(R.id.spot_action)

    init {
        Logger.created()
    }

    override fun bind(previous: SpotComponent?, current: SpotComponent) {
        Logger.trace { "spot=${current.id}, reservationStatus=${current.reservationStatus}" }
        // position is in dp; with a density of 2.0, a position of 16 gives 32 px on both left and
        // right, while top and bottom keep their padding.
        val padding = (current.position * deviceMetrics.density).toInt()
        itemView.setPadding(padding, itemView.paddingTop, padding, itemView.paddingBottom)
        spotIcon.text = current.spotLabelText
        if (current.ownerType == SpotComponent.Owner.GUEST) spotIcon.setGuestSelection() else spotIcon.setYourSelection()
        titleView.text = current.spotLabelTitle
        labelView.text = current.spotLabelText
        descriptionView.text = current.spotDescription
        descriptionView.setVisible(!current.spotDescription.isNullOrBlank())
        val classId = current.screenId
        // Without a class id there is no map to open, so the action and click handling are
        // removed; this also clears whatever a recycled row had set.
        if (classId.isNullOrEmpty()) {
            actionView.setVisible(false)
            itemView.setOnClickListener(null)
            itemView.isClickable = false
            return
        }
        // Changing is offered only when the studio allows it and the reservation status is not
        // CHECK IN, in any letter case.
        val canChange = current.changeSpotsEnabled && !current.reservationStatus.equals("CHECK IN", ignoreCase = true)
        actionView.setText(if (canChange) R.string.label_change_your_spot else R.string.label_view_spot)
        actionView.setVisible(true)
        itemView.setOnClickListener {
            Logger.info { "CLICK: spot - navigator.push(SpotMapFragment(classId=$classId))" }
            navigator.push(
                SpotMapFragment.newInstance(
                    classId,
                    isForGuest = current.ownerType == SpotComponent.Owner.GUEST,
                    enableSpotSelection = false,
                    reservationStatus = current.reservationStatus,
                    reservationId = current.reservationId,
                    isChangeSpotsEnabled = current.changeSpotsEnabled
                )
            )
        }
    }
}
