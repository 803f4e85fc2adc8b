/*
 * Wires the reservation confirmation screen. The ReserveConfirmationCheckedInFragment it receives
 * is returned unchanged as a Fragment and as a ClassReserveListener. providePresenter builds a
 * ReserveFilter that gets a ClassReserveListener together with analytics, alerts, navigation,
 * theme persistence and two message sources.
 */
package app.di2

import android.content.res.Resources
import androidx.fragment.app.Fragment
import analytics.EventAnalytics
import app.messages.DispatcherProvider
import app.reserve.ClassReserveListener
import preferences.ThemePersistence
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReserveConfirmationCheckedInFragment
import com.caldano.gritty.ui.reserve.ReserveFilter
import app.rows.PriceFormatter.Row.PriceItem
import kotlinx.coroutines.CoroutineScope
import app.chat.AlertPresenter
import app.chat.KeyedItem
import app.chat.MessageSource
import logging.Logger

class ReserveConfirmationModule {
    init {
        Logger.log()
    }

    fun provideFragment(reserveConfirmationCheckedInFragment: ReserveConfirmationCheckedInFragment): Fragment {
        Logger.log()
        return reserveConfirmationCheckedInFragment
    }

    fun provideView(reserveConfirmationCheckedInFragment: ReserveConfirmationCheckedInFragment): ClassReserveListener {
        Logger.log()
        return reserveConfirmationCheckedInFragment
    }

    /**
     * The ten arguments go to ReserveFilter by position in exactly the order listed here, so the
     * two lists must keep matching if either changes; activityEventReceiver carries KeyedItem
     * messages and rowSelectedEventReceiver carries PriceItem rows.
     */
    fun providePresenter(
        dispatcher: DispatcherProvider,
        coroutineScope: CoroutineScope,
        eventAnalytics: EventAnalytics,
        stateCallback: ClassReserveListener,
        resources: Resources,
        alertManager: AlertPresenter,
        navigator: Navigator,
        activityEventReceiver: MessageSource<KeyedItem>,
        rowSelectedEventReceiver: MessageSource<PriceItem>,
        themePersistence: ThemePersistence,
    ): ReserveFilter {
        Logger.log()
        return ReserveFilter(
            dispatcher,
            coroutineScope,
            eventAnalytics,
            stateCallback,
            resources,
            alertManager,
            navigator,
            activityEventReceiver,
            rowSelectedEventReceiver,
            themePersistence,
        )
    }
}
