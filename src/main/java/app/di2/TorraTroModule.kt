/*
 * Dagger module for the TorraTro screen. TorraTroFragment is bound both as the Fragment and as
 * StateListener<TorraTroState>. TorraTroPresenter is then built from repositories, helpers and two
 * values read from the fragment. The fragment's state-listener binding reaches the presenter as
 * stateCallback, while the fragment parameter itself is used here only to read locationId and
 * reservationId. The module also supplies ADDONS_PURCHASED_VIEWED as the view event.
 */
package app.di2

import android.content.res.Resources
import androidx.fragment.app.Fragment
import app.account.PurchasesUtil
import app.chat.AlertPresenter
import app.chat.KeyedItem
import app.chat.LoadStateStore
import app.chat.MessageSource
import app.chat.StateListener
import logging.Logger
import app.messages.DispatcherProvider
import app.rows.PriceFormatter
import app.torratro.TorraTroFragment
import app.torratro.TorraTroPresenter
import app.torratro.TorraTroState
import app.tenant.AccountRepository
import app.tenant.TenantRepository
import analytics.EventAnalytics
import analytics.ScreenViewEvent
import com.caldano.gritty.ui.navigation.Navigator
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class TorraTroModule {
    init {
        Logger.log()
    }

    @Provides
    fun bindFragment(torraTroFragment: TorraTroFragment): Fragment {
        Logger.log()
        return torraTroFragment
    }


    @Provides
    fun provideStateCallback(torraTroFragment: TorraTroFragment): StateListener<TorraTroState> {
        Logger.log()
        return torraTroFragment
    }


    /**
     * The locationId and reservationId values are read from the fragment when the presenter is
     * built. They therefore need to be set on the fragment before this provider runs.
     */
    @Provides
    fun providePresenter(
            tenantRepository: TenantRepository,
            torraTroFragment: TorraTroFragment,
            stateCallback: StateListener<TorraTroState>,
            accountRepository: AccountRepository,
            dispatcher: DispatcherProvider,
            coroutineScope: CoroutineScope,
            eventAnalytics: EventAnalytics,
            resources: Resources,
            purchasesUtil: PurchasesUtil,
            rowLabelEventReceiver: PriceFormatter,
            alertManager: AlertPresenter,
            refreshEventRelay: LoadStateStore,
            navigator: Navigator,
            activityEventReceiver: MessageSource<KeyedItem>
    ): TorraTroPresenter {
        Logger.log()
        // Arguments are passed by position, and their order differs from this method's parameter
        // list; for example, tenantRepository comes second to last. Edits must follow the order of
        // the TorraTroPresenter constructor, not the order of the parameters above.
        return TorraTroPresenter(
                stateCallback,
                accountRepository,
                dispatcher,
                coroutineScope,
                eventAnalytics,
                resources,
                purchasesUtil,
                rowLabelEventReceiver,
                alertManager,
                refreshEventRelay,
                navigator,
                torraTroFragment.locationId,
                torraTroFragment.reservationId,
                tenantRepository,
                activityEventReceiver
        )
    }

    @Provides
    fun provideViewedEvent(): ScreenViewEvent {
        Logger.log()
        return ScreenViewEvent.ADDONS_PURCHASED_VIEWED
    }
}
