package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import logging.Logger

/**
 * The spot of a reservation, for the member or a guest. A tap opens the class's spot map (to
 * change the spot when the studio allows it); the map needs the class id ([screenId]).
 */
@LayoutComponent(R.layout.component_spot)
data class SpotComponent(
    override val id: String,
    val spotLabelText: String?,
    val spotLabelTitle: String,
    val spotDescription: String?,
    val ownerType: Owner,
    val reservationId: String,
    val reservationStatus: String,
    val changeSpotsEnabled: Boolean = false,
    val position: Int = 0,
    val isCheckedIn: Boolean = false,
    val screenId: String? = null
) : ComponentItem {
    init {
        Logger.trace()
    }

    /** The spot of a check-in, shown without its map. */
    constructor(
        id: String,
        name: String?,
        description: String?,
        spotTitle: String,
        spotType: SpotInfo.Type,
        reservationStatus: String,
        reservationId: String,
        paddingStart: Int
    ) : this(
        id = id,
        spotLabelText = name,
        spotLabelTitle = spotTitle,
        spotDescription = description,
        ownerType = if (spotType == SpotInfo.Type.GUEST) Owner.GUEST else Owner.USER,
        reservationId = reservationId,
        reservationStatus = reservationStatus,
        position = paddingStart
    )

    /** Whose spot it is. */
    enum class Owner { USER, GUEST }

    object SpotInfo {
        /** Whose spot it is, as the check-in dialog names it. */
        enum class Type { USER, GUEST }
    }
}
