package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.ScheduledClass
import logging.Logger

/**
 * The actions of a reservation on its details screen: book a guest into the class, see the
 * add-ons bought for it, and cancel it (leave the waitlist).
 */
@LayoutComponent(R.layout.component_reservation_detail)
data class ReservationDetailComponent(
    override val id: String,
    val reservationId: String,
    val className: String,
    val scheduledClass: ScheduledClass,
    val locationId: String?,
    val isWaitlist: Boolean,
    val canCancel: Boolean,
    val canBookGuest: Boolean,
    val showAddOns: Boolean
) : ComponentItem {
    init {
        Logger.trace()
    }
}
