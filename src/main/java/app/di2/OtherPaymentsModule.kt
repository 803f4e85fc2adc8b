/*
 * Builds the other-payments presenter, choosing its data source from the buy flow stored on the
 * injected OtherPaymentsFragment; that same fragment is bound as Fragment and also handed to the
 * presenter.
 */
package app.di2

import android.content.res.Resources
import androidx.fragment.app.Fragment
import app.buy.otherpayments.BuyFlowType
import app.buy.otherpayments.OtherPaymentsFragment
import app.buy.otherpayments.OtherPaymentsPresenter
import app.messages.DispatcherProvider
import app.tenant.AccountRepository
import app.tenant.EmptyAccountDataSource
import app.tenant.OtherPaymentsDataSource
import app.tenant.PairedAccountDataSource
import app.tenant.SingleAccountDataSource
import analytics.EventAnalytics
import kotlinx.coroutines.CoroutineScope
import app.api.CustomerApi
import app.api.MarianaApi
import logging.Logger
import dagger.Module
import dagger.Provides

@Module(includes = [])
class OtherPaymentsModule {
    init {
        Logger.logProvided()
    }

    @Provides
    fun provideFragment(otherPaymentsFragment: OtherPaymentsFragment): Fragment {
        Logger.logProvided()
        return otherPaymentsFragment
    }

    @Provides
    fun provideOtherPaymentsPresenter(
        marianaApi: MarianaApi,
        customerApi: CustomerApi,
        otherPaymentsFragment: OtherPaymentsFragment,
        coroutineScope: CoroutineScope,
        dispatcher: DispatcherProvider,
        resources: Resources,
        accountRepository: AccountRepository,
        eventAnalytics: EventAnalytics,
    ): OtherPaymentsPresenter {
        Logger.logProvided()

        // Picks the data source from the fragment's buy flow; no flow means an empty source
        val dataSource: OtherPaymentsDataSource = when (val flow = otherPaymentsFragment.buyFlowType) {
            is BuyFlowType.Single -> SingleAccountDataSource(
                customerApi,
                marianaApi,
                flow.id
            )
            is BuyFlowType.Paired -> PairedAccountDataSource(
                customerApi,
                marianaApi,
                flow.secondaryId,
                flow.primaryId
            )
            null -> EmptyAccountDataSource()
        }

        return OtherPaymentsPresenter(
            coroutineScope,
            dispatcher,
            resources,
            accountRepository,
            dataSource,
            otherPaymentsFragment,
            eventAnalytics
        )
    }
}
