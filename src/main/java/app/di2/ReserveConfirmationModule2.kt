/*
 * Wires the reservation confirmation screen. The injected ReserveConfirmationFragment is bound as
 * Fragment and as ReserveActionListener, a FlagViewModel is built from the lifecycle and coroutine
 * scope, and the presenter is assembled from the fragment's reservation, the APIs, analytics,
 * navigation, preferences and three MessageSource streams. The presenter reaches the fragment only
 * through that listener binding and through the reservation read when it is provided.
 */
package app.di2

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import analytics.EventAnalytics
import app.chat.CheckInOutcome
import app.chat.KeyedItem
import app.chat.MessageSource
import app.chat.AlertPresenter
import app.chat.ReservationComponentFactory
import app.messages.DispatcherProvider
import app.messages.MixpanelApiWrapper
import preferences.ThemePersistence
import app.reserve.FlagViewModel
import app.reserve.ReserveActionListener
import app.tenant.AccountRepository
import app.tenant.PairedAccountDataSource
import app.tenant.TenantConfigPreferences
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment
import com.caldano.gritty.ui.reserve.ReserveConfirmationPresenter
import kotlinx.coroutines.CoroutineScope
import app.rows.PriceFormatter
import app.api.CustomerApi
import app.api.MarianaApi
import logging.Logger
import dagger.Module
import dagger.Provides

@Module(includes = [])
class ReserveConfirmationModule2 {
    init {
        Logger.logProvided()
    }
    @Provides
    fun provideLifecycleObserver(lifecycle: Lifecycle, coroutineScope: CoroutineScope): FlagViewModel {
        Logger.logProvided()
        return FlagViewModel(
            lifecycle,
            coroutineScope,
        )
    }

    @Provides
    fun provideFragment(reserveConfirmationFragment: ReserveConfirmationFragment): Fragment {
        Logger.logProvided()
        return reserveConfirmationFragment
    }

    @Provides
    fun provideStateCallback(reserveConfirmationFragment: ReserveConfirmationFragment): ReserveActionListener {
        Logger.logProvided()
        return reserveConfirmationFragment
    }

    @Provides
    fun provideReserveConfirmationPresenter(
        marianaApi: MarianaApi,
        customerApi: CustomerApi,
        reserveConfirmationFragment: ReserveConfirmationFragment,
        dispatcher: DispatcherProvider,
        coroutineScope: CoroutineScope,
        accountRepository: AccountRepository,
        eventAnalytics: EventAnalytics,
        stateCallback: ReserveActionListener,
        resources: Resources,
        alertManager: AlertPresenter,
        navigator: Navigator,
        sharedPrefsRepository: TenantConfigPreferences,
        activityEventReceiver: MessageSource<KeyedItem>,
        geoCheckInEventReceiver: MessageSource<CheckInOutcome>,
        rowSelectedEventReceiver: MessageSource<PriceFormatter.Row.PriceItem>,
        themePersistence: ThemePersistence,
        mixpanelAPIWrapper: MixpanelApiWrapper,
    ): ReserveConfirmationPresenter {

        Logger.logProvided()

        // The reservation is read from the fragment at provision time, so it must be set before
        // injection; ReservationComponentFactory is created here from the same Resources the
        // presenter also receives.
        return ReserveConfirmationPresenter(
            dispatcher,
            coroutineScope,
            reserveConfirmationFragment.reservation,
            accountRepository,
            eventAnalytics,
            ReservationComponentFactory(resources),
            stateCallback,
            resources,
            alertManager,
            navigator,
            themePersistence,
            PairedAccountDataSource(
                customerApi,
                marianaApi,
                reserveConfirmationFragment.reservation.id,
                reserveConfirmationFragment.reservation.scheduledClass.location!!.id
            ),
            sharedPrefsRepository,
            activityEventReceiver,
            geoCheckInEventReceiver,
            rowSelectedEventReceiver,
            mixpanelAPIWrapper,
        )
    }
}
