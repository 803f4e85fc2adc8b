/*
 * Dagger module for the buy screen. It exposes the injected BuyFragment as the generic Fragment,
 * builds BuyPresenter from thirteen dependencies and supplies the buy-page screen-view event. The
 * BuyFragment that Dagger provides is used in two places: it fills the Fragment binding, and it is
 * passed into the presenter, so the presenter can talk back to the screen it drives.
 */
package app.di2

import android.content.res.Resources
import androidx.fragment.app.Fragment
import analytics.EventAnalytics
import analytics.ScreenViewEvent
import app.api.CustomerApi
import app.api.MarianaApi
import app.buy.otherpayments.BuyFragment
import app.buy.otherpayments.BuyPresenter
import app.buy.otherpayments.ProductRepositoryProvider
import app.chat.ConflatedEventHolder
import app.chat.KeyedItem
import app.chat.LoadStateStore
import app.chat.MessageSource
import logging.Logger
import app.messages.DispatcherProvider
import app.tenant.AccountRepository
import com.caldano.gritty.ui.navigation.Navigator
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class BuyModule {
    init {
        Logger.log()
    }

    @Provides
    fun bindFragment(buyFragment: BuyFragment): Fragment {
        Logger.log()
        return buyFragment
    }

    /**
     * Arguments are passed to BuyPresenter by position, in the same order they are declared here.
     * Any change to the order of the BuyPresenter constructor must be copied into this call.
     */
    @Provides
    fun providePresenter(
            customerApi: CustomerApi,
            marianaApi: MarianaApi,
            locationEventRelay: ConflatedEventHolder,
            accountRepository: AccountRepository,
            buyFragment: BuyFragment,
            dispatcher: DispatcherProvider,
            navigator: Navigator,
            refreshEventRelay: LoadStateStore,
            activityEventReceiver: MessageSource<KeyedItem>,
            resources: Resources,
            coroutineScope: CoroutineScope,
            eventAnalytics: EventAnalytics,
            productRepositoryProvider: ProductRepositoryProvider
    ): BuyPresenter {
        Logger.log()
        return BuyPresenter(
                customerApi, marianaApi, locationEventRelay, accountRepository, buyFragment, dispatcher, navigator,
                refreshEventRelay, activityEventReceiver, resources, coroutineScope, eventAnalytics, productRepositoryProvider
        )
    }

    /**
     * Whatever asks for ScreenViewEvent in this graph receives BUY_PAGE_VIEWED, which marks the
     * buy page as the screen being viewed.
     */
    @Provides
    fun provideViewedEvent(): ScreenViewEvent {
        Logger.log()
        return ScreenViewEvent.BUY_PAGE_VIEWED
    }
}
