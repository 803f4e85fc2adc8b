/*
 * Builds the product page's objects by hand. The ProductDetailFragment is handed out as the
 * generic Fragment, a fixed screen-view event is returned, and a GiftCardViewModel is built with
 * the fragment as its view. The view model reads the product and buy flow page from the fragment's
 * arguments, so it can be built only after that fragment has been given its arguments bundle.
 */
package app.di2

import analytics.ScreenViewEvent
import android.content.res.Resources
import androidx.fragment.app.Fragment
import app.api.CustomerApi
import app.api.MarianaApi
import app.api.RemoteApi
import app.buy.otherpayments.BuyFlowPage
import app.buy.otherpayments.GiftCardOptionsState
import app.buy.otherpayments.GiftCardState
import app.buy.otherpayments.GiftCardViewModel
import app.buy.otherpayments.ProductDetailFragment
import app.messages.DispatcherProvider
import app.messages.MixpanelApiWrapper
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.repository.models.Product
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import preferences.AppSettings
import preferences.ThemePersistence

/**
 * The product page's bindings (ProductDetailFragment): the page as a Fragment, its state machine
 * and the screen view it logs.
 */
class GiftCardModule {
    init {
        // Traces each construction of the module, so the log shows how often a new module is made.
        Logger.trace()
    }

    /**
     * The very same ProductDetailFragment object is returned, so anything that asks for a Fragment
     * gets the product page itself.
     */
    fun providePaymentFragment(productDetailFragment: ProductDetailFragment): Fragment {
        Logger.trace()
        return productDetailFragment
    }

    /**
     * Always returns BUY_PRODUCT_DETAILS_VIEWED, whatever state the page is in.
     */
    fun provideNavigator(): ScreenViewEvent {
        Logger.trace()
        return ScreenViewEvent.BUY_PRODUCT_DETAILS_VIEWED
    }

    /**
     * The page's state machine, for the product and the buy flow page in the fragment's arguments
     * (as ProductDetailFragment.newInstance puts them); the page is its view.
     */
    fun provideGiftCardViewModel(
        customerApi: CustomerApi,
        remoteApi: RemoteApi,
        productDetailFragment: ProductDetailFragment,
        dispatcher: DispatcherProvider,
        resources: Resources,
        giftCardState: GiftCardState,
        giftCardOptions: MutableStateFlow<GiftCardOptions>,
        variantSelections: GiftCardOptionsState,
        coroutineScope: CoroutineScope,
        themePersistence: ThemePersistence,
        appSettings: AppSettings,
        mixpanelApiWrapper: MixpanelApiWrapper
    ): GiftCardViewModel = createGiftCardViewModel(
        customerApi, remoteApi, productDetailFragment, dispatcher, resources, giftCardState,
        giftCardOptions, variantSelections, coroutineScope, mixpanelApiWrapper
    )

    /** The page's state machine, reading the products through [marianaApi]. */
    fun createGiftCardViewModel(
        customerApi: CustomerApi,
        marianaApi: MarianaApi,
        productDetailFragment: ProductDetailFragment,
        dispatcher: DispatcherProvider,
        resources: Resources,
        giftCardState: GiftCardState,
        giftCardOptions: MutableStateFlow<GiftCardOptions>,
        variantSelections: GiftCardOptionsState,
        coroutineScope: CoroutineScope,
        mixpanelApiWrapper: MixpanelApiWrapper
    ): GiftCardViewModel {
        Logger.trace()
        // requireArguments throws IllegalStateException when the fragment has no arguments bundle,
        // and each !! below throws NullPointerException when its key is absent or holds null. Both
        // "PRODUCT_KEY" and "BUY_FLOW_INIT_STATE_KEY" must therefore be set before this runs.
        val arguments = productDetailFragment.requireArguments()
        // The fragment that supplied the arguments is also passed as the view, so the view model
        // reports back to that same page.
        return GiftCardViewModel(
            customerApi = customerApi,
            marianaApi = marianaApi,
            view = productDetailFragment,
            dispatcher = dispatcher,
            resources = resources,
            giftCardState = giftCardState,
            giftCardOptions = giftCardOptions,
            variantSelections = variantSelections,
            coroutineScope = coroutineScope,
            mixpanelApiWrapper = mixpanelApiWrapper,
            product = arguments.getParcelable<Product>("PRODUCT_KEY")!!,
            buyFlowPage = arguments.getParcelable<BuyFlowPage>("BUY_FLOW_INIT_STATE_KEY")!!
        )
    }
}
