/*
 * Creates the screen's message relays and narrows each one to two views: MessageSource<T>, where
 * values are put in, and Consumer<T>, where they are observed. Relays constructed here are given
 * the injected CoroutineScope and Lifecycle. The other relay types come from the graph already
 * built, and this module only narrows them. No provider carries a scope annotation, so Dagger
 * calls a provider again on every request for its type. A standalone MutableStateFlow of
 * GiftCardOptions is also supplied outside the relay pattern.
 */
@file:Suppress("DEPRECATION_ERROR") // BroadcastChannel is deprecated at error level in kotlinx-coroutines 1.8+

package app.di2

import androidx.lifecycle.Lifecycle
import app.buy.otherpayments.DialogEvent
import app.buy.otherpayments.DialogHelper
import app.buy.otherpayments.ItemListParams
import app.buy.otherpayments.ItemListState
import app.chat.CheckInOutcome
import app.chat.CheckInViewModel
import app.chat.Consumer
import app.chat.ConflatedMessageChannel
import app.chat.MessageEvent
import app.chat.MessageSource
import app.chat.VisibilityState
import app.chat.VisibilityViewModel
import app.dialogs.SelectionEvent
import app.dialogs.SelectionPresenter
import app.pricing.PriceFormatter
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import app.reserve.BookingOptions
import app.reserve.DateStateMachine
import app.reserve.InstructorClassesHost
import app.reserve.ReserveItemRelay
import app.reserve.ScheduleAction as ReserveItems
import app.reserve.ReserveStateMachine
import app.reserve.ReserveViewModel
import app.reserve.ScheduleFilterViewModel
import app.reserve.SearchQuery
import app.ui.components.AdvertisementInput
import app.ui.components.BookingRepository
import app.ui.components.BookingResponseMapper
import app.ui.components.CacheValue
import app.ui.components.CheckoutRepository
import app.ui.components.CheckoutViewModel
import app.ui.components.PaymentRepository
import app.ui.components.ScheduleRepository
import app.ui.components.SelectionState
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.ui.reserve.PriceEvent
import com.caldano.gritty.ui.reserve.ReserveAction
import com.caldano.gritty.ui.reserve.ReserveFormState
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Date
import logging.Logger

/**
 * Provides the relays and the input and observable sides they expose.
 */
@Module
class RelayModule {

    init {
        Logger.traceCreate()
    }

    /**
     * This is the Consumer view of BookingRepository. Its MessageSource view and its construction
     * are provided at the end of the module by provideScheduleInput and createScheduleRelay.
     */
    @Provides
    fun provideScheduleObservable(relay: BookingRepository): Consumer<BookingResponseMapper> {
        Logger.trace()
        return relay
    }

    @Provides
    fun provideBookingInput(relay: PaymentRepository): MessageSource<SelectionState> {
        Logger.trace()
        return relay
    }

    /**
     * PaymentRepository is built with the scope before the lifecycle, and it backs both
     * SelectionState bindings on either side of this provider.
     */
    @Provides
    fun createBookingRelay(
        coroutineScope: CoroutineScope,
        lifecycle: Lifecycle,
    ): PaymentRepository {
        Logger.trace()
        return PaymentRepository(coroutineScope, lifecycle)
    }

    @Provides
    fun provideBookingObservable(relay: PaymentRepository): Consumer<SelectionState> {
        Logger.trace()
        return relay
    }

    /**
     * PriceFormatter is exposed here only as an input, through provideCartInput for
     * PriceFormatter.Items.PriceItem.
     */
    @Provides
    fun createCartRelay(
        coroutineScope: CoroutineScope,
        lifecycle: Lifecycle,
    ): PriceFormatter {
        Logger.trace()
        return PriceFormatter(coroutineScope, lifecycle)
    }

    /**
     * DateStateMachine, InstructorClassesHost and SelectionPresenter take lifecycle before the
     * scope, plus a ConflatedBroadcastChannel. The other relays take the scope first.
     */
    @Provides
    fun createWaitlistRelay(
        coroutineScope: CoroutineScope,
        lifecycle: Lifecycle,
    ): DateStateMachine {
        // DateStateMachine is requested only as itself; this module binds no MessageSource or
        // Consumer view of it.
        Logger.trace()
        // A new ConflatedBroadcastChannel() is built on every call, so two instances never share one.
        return DateStateMachine(
            lifecycle,
            coroutineScope,
            ConflatedBroadcastChannel(),
        )
    }

    /**
     * CheckoutRepository carries CheckoutViewModel values. This input and
     * provideCheckoutObservable both take the relay type that createCheckoutRelay builds.
     */
    @Provides
    fun provideCheckoutInput(relay: CheckoutRepository): MessageSource<CheckoutViewModel> {
        Logger.trace()
        return relay
    }

    @Provides
    fun createCheckoutRelay(
        coroutineScope: CoroutineScope,
        lifecycle: Lifecycle,
    ): CheckoutRepository {
        Logger.trace()
        return CheckoutRepository(coroutineScope, lifecycle)
    }

    @Provides
    fun provideCheckoutObservable(relay: CheckoutRepository): Consumer<CheckoutViewModel> {
        Logger.trace()
        return relay
    }

    /**
     * ReserveItemRelay is only narrowed here, to a MessageSource and a Consumer of
     * ReserveItems.ReserveItem. ReserveItems is the alias this file's import gives ScheduleAction.
     */
    @Provides
    fun provideTicketInput(relay: ReserveItemRelay): MessageSource<ReserveItems.ReserveItem> {
        Logger.trace()
        return relay
    }

    @Provides
    fun provideTicketObservable(relay: ReserveItemRelay): Consumer<ReserveItems.ReserveItem> {
        Logger.trace()
        return relay
    }

    /**
     * BookingOptions relays PriceEvent values, and createReserveRelay builds it with the scope
     * first and the lifecycle second.
     */
    @Provides
    fun provideReserveInput(relay: BookingOptions): MessageSource<PriceEvent> {
        Logger.trace()
        return relay
    }

    @Provides
    fun createReserveRelay(
        coroutineScope: CoroutineScope,
        lifecycle: Lifecycle,
    ): BookingOptions {
        Logger.trace()
        return BookingOptions(coroutineScope, lifecycle)
    }

    @Provides
    fun provideReserveObservable(relay: BookingOptions): Consumer<PriceEvent> {
        Logger.trace()
        return relay
    }

    @Provides
    fun provideCartInput(relay: PriceFormatter): MessageSource<PriceFormatter.Items.PriceItem> {
        Logger.trace()
        return relay
    }

    /**
     * AdvertisementInput, built in createAdvertisementRelay, is bound as both the input and the
     * observable for Advertisement values.
     */
    @Provides
    fun provideAdvertisementInput(relay: AdvertisementInput): MessageSource<Advertisement> {
        Logger.trace()
        return relay
    }

    @Provides
    fun createAdvertisementRelay(
        coroutineScope: CoroutineScope,
        lifecycle: Lifecycle,
    ): AdvertisementInput {
        Logger.trace()
        return AdvertisementInput(coroutineScope, lifecycle)
    }

    @Provides
    fun provideAdvertisementObservable(relay: AdvertisementInput): Consumer<Advertisement> {
        Logger.trace()
        return relay
    }

    /**
     * ReserveStateMachine and ReserveViewModel are bound only as inputs, for ReserveAction and
     * ReserveFormState respectively.
     */
    @Provides
    fun provideReserveActionInput(relay: ReserveStateMachine): MessageSource<ReserveAction> {
        Logger.trace()
        return relay
    }

    @Provides
    fun provideReserveBookingInput(relay: ReserveViewModel): MessageSource<ReserveFormState> {
        Logger.trace()
        return relay
    }

    /**
     * ScheduleRepository carries CacheValue values under these wallet-named bindings, and both
     * views are taken from the same relay type.
     */
    @Provides
    fun provideWalletInput(relay: ScheduleRepository): MessageSource<CacheValue> {
        Logger.trace()
        return relay
    }

    @Provides
    fun provideWalletObservable(relay: ScheduleRepository): Consumer<CacheValue> {
        Logger.trace()
        return relay
    }

    /**
     * Each history value pairs a Date with an ApiState wrapping PaginatedScheduledClasses, so the
     * date travels with each result.
     */
    @Provides
    fun provideHistoryInput(relay: InstructorClassesHost): MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>> {
        Logger.trace()
        return relay
    }

    @Provides
    fun createHistoryRelay(
        coroutineScope: CoroutineScope,
        lifecycle: Lifecycle,
    ): InstructorClassesHost {
        // The channel passed in is conflated: it keeps only the latest element and gives that
        // element to each new subscriber.
        Logger.trace()
        return InstructorClassesHost(
            lifecycle,
            coroutineScope,
            ConflatedBroadcastChannel(),
        )
    }

    @Provides
    fun provideHistoryObservable(relay: InstructorClassesHost): Consumer<Pair<Date, ApiState<PaginatedScheduledClasses>>> {
        Logger.trace()
        return relay
    }

    /**
     * DialogHelper is exposed only as MessageSource<DialogEvent>.
     */
    @Provides
    fun provideProfileInput(relay: DialogHelper): MessageSource<DialogEvent> {
        Logger.trace()
        return relay
    }

    /**
     * CheckInViewModel relays CheckInOutcome values and is bound here as both input and
     * observable.
     */
    @Provides
    fun provideSessionInput(relay: CheckInViewModel): MessageSource<CheckInOutcome> {
        Logger.trace()
        return relay
    }

    @Provides
    fun provideSessionObservable(relay: CheckInViewModel): Consumer<CheckInOutcome> {
        Logger.trace()
        return relay
    }

    /**
     * Each request gets its own flow, starting from a default GiftCardOptions(), so a value set
     * through one injected flow is not visible through another.
     */
    @Provides
    fun provideGiftCardOptionsFlow(): MutableStateFlow<GiftCardOptions> {
        Logger.trace()
        return MutableStateFlow(GiftCardOptions())
    }

    /**
     * ScheduleFilterViewModel is bound only as Consumer<SearchQuery>, with no input view in this
     * module.
     */
    @Provides
    fun provideSearchObservable(relay: ScheduleFilterViewModel): Consumer<SearchQuery> {
        Logger.trace()
        return relay
    }

    /**
     * VisibilityViewModel carries VisibilityState values under these location-named bindings.
     */
    @Provides
    fun provideLocationInput(relay: VisibilityViewModel): MessageSource<VisibilityState> {
        Logger.trace()
        return relay
    }

    @Provides
    fun provideLocationObservable(relay: VisibilityViewModel): Consumer<VisibilityState> {
        Logger.trace()
        return relay
    }

    @Provides
    fun provideFilterInput(relay: SelectionPresenter): MessageSource<SelectionEvent> {
        Logger.trace()
        return relay
    }

    /**
     * SelectionPresenter takes the lifecycle-first signature and gets its own new channel; only
     * its MessageSource<SelectionEvent> view is bound here.
     */
    @Provides
    fun createFilterRelay(
        coroutineScope: CoroutineScope,
        lifecycle: Lifecycle,
    ): SelectionPresenter {
        Logger.trace()
        return SelectionPresenter(lifecycle, coroutineScope, ConflatedBroadcastChannel())
    }

    /**
     * ConflatedMessageChannel is bound as both views for MessageEvent under these sort-named
     * providers.
     */
    @Provides
    fun provideSortInput(relay: ConflatedMessageChannel): MessageSource<MessageEvent> {
        Logger.trace()
        return relay
    }

    @Provides
    fun provideSortObservable(relay: ConflatedMessageChannel): Consumer<MessageEvent> {
        Logger.trace()
        return relay
    }

    /**
     * ItemListParams relays ItemListState values under these membership-named bindings.
     */
    @Provides
    fun provideMembershipInput(relay: ItemListParams): MessageSource<ItemListState> {
        Logger.trace()
        return relay
    }

    @Provides
    fun provideMembershipObservable(relay: ItemListParams): Consumer<ItemListState> {
        Logger.trace()
        return relay
    }

    /**
     * This is the MessageSource view of BookingRepository, the counterpart of
     * provideScheduleObservable at the top of the module.
     */
    @Provides
    fun provideScheduleInput(relay: BookingRepository): MessageSource<BookingResponseMapper> {
        Logger.trace()
        return relay
    }

    /**
     * BookingRepository is constructed with the scope before the lifecycle, the same order as the
     * other two-argument relays.
     */
    @Provides
    fun createScheduleRelay(
        coroutineScope: CoroutineScope,
        lifecycle: Lifecycle,
    ): BookingRepository {
        Logger.trace()
        return BookingRepository(
            coroutineScope,
            lifecycle,
        )
    }
}
