/*
 * Supplies the add-ons purchase screen. The injected AddonsBuyFragment is returned unchanged as a
 * Fragment and is also passed into the AddonsPresenter built here, so the host and the presenter
 * share one fragment instance. A constant ScreenViewEvent identifies the page. Each method writes
 * a trace log line before returning.
 */
package app.di2

import analytics.ScreenViewEvent
import android.content.res.Resources
import androidx.fragment.app.Fragment
import app.api.CustomerApi
import app.api.MarianaApi
import app.chat.KeyedItem
import app.chat.MessageSource
import app.messages.DispatcherProvider
import app.tenant.TenantRepository
import app.torratro.AddonsBuyFragment
import app.torratro.AddonsPresenter
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import logging.Logger

/** The add-ons shop's bindings (AddonsBuyFragment): the shop as a Fragment, its state machine and its screen view. */
class ReservationModule {
    /**
     * Logs the construction of the module, apart from the per-method traces.
     */
    init {
        Logger.trace()
    }

    fun createDiscoverFragment(addonsBuyFragment: AddonsBuyFragment): Fragment {
        Logger.trace()
        return addonsBuyFragment
    }

    fun provideReservationRepository(): ScreenViewEvent {
        Logger.trace()
        return ScreenViewEvent.ADDONS_BUY_PAGE_VIEWED
    }

    /** The shop's state machine, with the shop as its view. */
    fun createClassList(
        activityEventReceiver: MessageSource<KeyedItem>,
        tenantRepository: TenantRepository,
        navigator: Navigator,
        customerApi: CustomerApi,
        marianaApi: MarianaApi,
        addonsBuyFragment: AddonsBuyFragment,
        dispatcher: DispatcherProvider,
        resources: Resources,
        coroutineScope: CoroutineScope
    ): AddonsPresenter {
        Logger.trace()
        // The arguments are positional and must stay in AddonsPresenter's constructor order. Each
        // call builds a new presenter rather than reusing one.
        return AddonsPresenter(
            activityEventReceiver, tenantRepository, navigator, customerApi, marianaApi,
            addonsBuyFragment, dispatcher, resources, coroutineScope
        )
    }
}
