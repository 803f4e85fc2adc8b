package com.caldano.gritty.ui.reserve

import android.os.Bundle
import app.chat.Consumer
import app.chat.KeyedItem
import app.ui.base.BackHandler
import app.ui.base.NoTabBarActivity
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.Navigator
import logging.Logger

/**
 * The details of a reservation opened from a class card that carries the reservation's id (in the
 * extra named after this activity).
 */
class ReservationDetailsActivity : NoTabBarActivity() {

    lateinit var navigator: Navigator

    lateinit var backHandler: BackHandler

    /** Messages for this activity's screens, such as a cancelled reservation. */
    lateinit var eventConsumer: Consumer<KeyedItem>

    override fun getLayoutResId(): Int = R.id.notab_bar_container

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.trace()
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val reservationId = intent.getStringExtra(ReservationDetailsActivity::class.java.simpleName).orEmpty()
            Logger.info { "navigator.push(ReservationDetailsFragment($reservationId))" }
            navigator.push(ReservationDetailsFragment.newInstance(reservationId))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        Logger.trace()
        backHandler.handleBackPress()
    }
}
