/*
 * Maps each list view type, which is a layout resource id, to the view holder that renders that
 * layout. The constructor gathers the relays, senders, wrappers and helpers that the holders need.
 * createViewHolder then passes each holder only the ones its constructor takes. One
 * PagerSnapHelper is created in init and handed to both nested-list holders, while each nested
 * list gets its own AddonsAdapter built with this factory. A layout with no branch throws, so a
 * new layout must be added here before a holder can be created for it.
 */
package app.ui.components

import androidx.recyclerview.widget.PagerSnapHelper
import kotlinx.coroutines.flow.MutableStateFlow
import android.view.View

import app.buy.otherpayments.DialogHelper
import app.buy.otherpayments.GiftCardOptionsState
import app.buy.otherpayments.ItemListState
import payments.LineItemEventRelay
import analytics.AnalyticsTracker
import app.chat.AlertPresenter
import app.chat.Consumer
import app.chat.DeviceMetrics
import app.chat.CheckInOutcome as GeoCheckInEvent
import app.chat.KeyedItem
import app.chat.VisibilityState
import app.dialogs.SelectionPresenter
import logging.Logger
import app.messages.MixpanelApiWrapper
import app.messages.PicassoWrapper
import app.reserve.DateStateMachine
import app.reserve.ScheduleAction as ReserveScreen
import app.reserve.ReserveStateMachine
import app.reserve.ReserveViewModel
import app.reserve.SettingsRepository
import analytics.EventAnalytics
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.PriceEvent
import preferences.ThemePersistence
import membership.ErrorReporter
import settings.UserSettings
import rows.CenteredTextViewHolder
import rows.DualTextViewHolder
import rows.PriceFormatter
import rows.RowCheckboxViewHolder
import rows.RowLabelViewHolder
import rows.SingleLineDualTextViewHolder
import rows.TextViewHolder
import rows.UpcomingClassesViewHolder
import spacing.DividerViewHolder
import spacing.SpacerViewHolder
import spacing.VerticalSpacerViewHolder
import recycler.BaseViewHolder
import recycler.ComponentFactory
import app.ui.adapter.ComponentItem
import adapters.AddonsAdapter
import recycler.StaticViewHolder

/**
 * Every holder built by one factory instance receives these same objects. For example, all rows
 * that take navigator or eventAnalytics share one instance.
 */
class ComponentViewHolderFactory(
    private val locationEventRelay: SelectionPresenter,
    private val dateEventRelay: DateStateMachine,
    private val picassoWrapper: PicassoWrapper,
    private val screenMetrics: DeviceMetrics,
    private val updatePageEventSender: Consumer<ReserveScreen.ReserveItem>,
    private val classComponentEventSender: Consumer<CacheValue>,
    private val navigator: Navigator,
    private val paymentSelectEventSender: Consumer<ItemListState>,
    private val creditCardSelectSender: DialogHelper,
    private var rowLabelEventRelay: PriceFormatter,
    private val lineItemEventRelay: LineItemEventRelay,
    private val cancelReservationRelay: ReserveViewModel,
    private val bookGuestReservationRelay: ReserveStateMachine,
    private val settingsEventRelay: AnalyticsTracker,
    private val classComponentUtil: ReserveRouter,
    private val eventAnalytics: EventAnalytics,
    private val alertManager: AlertPresenter,
    private val viewAllEventRelay: SettingsRepository,
    private val membershipDisplayUtil: ErrorReporter,
    private val giftCardOptionsFlowState: MutableStateFlow<GiftCardOptions?>,
    private val eventSender: Consumer<PriceEvent>,
    private val variantSelectionEventRelay: GiftCardOptionsState,
    private val themePersistence: ThemePersistence,
    private val performanceTrackingEventSender: Consumer<SelectionState>,
    private val performanceExpandedEventSender: Consumer<BookingResponseMapper>,
    private val strictlyNecessaryExpandedEventSender: Consumer<CheckoutViewModel>,
    private val advertisementEventSender: Consumer<Advertisement>,
    private val userSettings: UserSettings,
    private val geoCheckInEventSender: Consumer<GeoCheckInEvent>,
    private val loadingEventSender: Consumer<VisibilityState>,
    private val mixpanelAPIWrapper: MixpanelApiWrapper,
    private val activityEventSender: Consumer<KeyedItem>
    ) : ComponentFactory {

    // One view pool shared by the nested list components
    private val recycledViewPool: PagerSnapHelper


    // Built once, so AddonsSectionViewHolder and AdvertisementListViewHolder receive the same
    // PagerSnapHelper for every holder this factory creates.
    init {
        Logger.created()
        recycledViewPool = PagerSnapHelper()
    }

    // The caller supplies an already inflated view for viewType. This method does not inflate or
    // inspect it; it only chooses the holder class and its arguments. Each call returns a new
    // holder, and nothing is cached.
    override fun createViewHolder(viewType: Int, view: View): BaseViewHolder<out ComponentItem> {
        Logger.entered()
        // The branches compare viewType with layout ids. An id that matches none of them reaches
        // else and throws IllegalArgumentException to the caller.
        return when (viewType) {
            // The no-classes, loading-wheel and class cancellation policy layouts all map to
            // StaticViewHolder, which takes only the view.
            R.layout.component_no_classes -> StaticViewHolder(view)
            R.layout.component_loading_wheel -> StaticViewHolder(view)
            // Both class detail layouts build the same holder type and differ only in the layout
            // they were inflated from. Each call gets a fresh AddonsAdapter, so no adapter is
            // shared between holders.
            R.layout.component_class_details -> ClassDetailsViewHolder(view, themePersistence, AddonsAdapter(this))
            R.layout.component_class_details_primary -> ClassDetailsViewHolder(view, themePersistence, AddonsAdapter(this))
            R.layout.component_text_view_centered -> CenteredTextViewHolder(view)
            R.layout.component_class_cancellation_policy -> StaticViewHolder(view)
            R.layout.component_membership_cancellation_policy -> MembershipCancellationPolicyViewHolder(view, screenMetrics, eventAnalytics)
            R.layout.component_dual_text -> DualTextViewHolder(view, screenMetrics, rowLabelEventRelay)
            R.layout.component_single_line_dual_text -> SingleLineDualTextViewHolder(view, screenMetrics, rowLabelEventRelay, navigator)
            R.layout.component_instructor -> InstructorViewHolder(view, picassoWrapper, navigator, eventAnalytics)
            R.layout.component_instructor_bio -> InstructorProfileViewHolder(view, navigator, eventAnalytics)
            R.layout.component_instructor_selection -> InstructorSelectionViewHolder(view, picassoWrapper, rowLabelEventRelay)
            R.layout.component_studio_details -> StudioDetailsViewHolder(view)
            R.layout.component_button -> ButtonViewHolder(view, screenMetrics, rowLabelEventRelay)
            R.layout.component_class_description -> ClassDescriptionViewHolder(view)
            R.layout.component_addon -> AddonViewHolder(view, screenMetrics, navigator, eventAnalytics)
            // Shares recycledViewPool with the advertisement list branch. The nested adapter is
            // new for each holder but is constructed with this factory.
            R.layout.component_addons_section -> AddonsSectionViewHolder(view, recycledViewPool, AddonsAdapter(this))
            R.layout.component_row_checkbox -> RowCheckboxViewHolder(view, screenMetrics, rowLabelEventRelay)
            R.layout.component_selection_variant -> SelectionVariantViewHolder(view, navigator, variantSelectionEventRelay, eventAnalytics)
            R.layout.component_text -> TextViewHolder(view, screenMetrics)
            R.layout.component_qty -> AddonQuantityViewHolder(view, navigator, variantSelectionEventRelay, eventAnalytics)
            R.layout.component_spot -> SpotViewHolder(view, screenMetrics, navigator)
            // The holder receives the shared MutableStateFlow rather than a snapshot of its value,
            // so any value it sets is seen by every collector of that flow.
            R.layout.component_gift_card_detail -> GiftCardFormViewHolder(view, giftCardOptionsFlowState)
            R.layout.product_section_list -> ProductSectionListViewHolder(view, AddonsAdapter(this))
            R.layout.product_sections_header -> ProductSectionsHeaderViewHolder(view)
            R.layout.compnent_empty_reservations -> EmptyReservationsViewHolder(view, navigator, eventAnalytics)
            R.layout.product_card -> ProductCardViewHolder(view, navigator, themePersistence)
            R.layout.component_upcoming_classes -> UpcomingClassesViewHolder(view, navigator, eventAnalytics)
            R.layout.component_upcoming_reservations -> UpcomingReservationsViewHolder(view, navigator, eventAnalytics)
            R.layout.component_account_membership -> AccountMembershipViewHolder(view, navigator, membershipDisplayUtil, eventAnalytics)
            R.layout.component_account_balance -> AccountBalanceViewHolder(view)
            R.layout.component_vertical_spacer -> VerticalSpacerViewHolder(view, screenMetrics)
            R.layout.component_reservation_detail -> ReservationDetailViewHolder(view, cancelReservationRelay, bookGuestReservationRelay,eventSender, eventAnalytics)
            R.layout.component_spacer -> SpacerViewHolder(view, screenMetrics)
            R.layout.component_divider -> DividerViewHolder(view, screenMetrics)
            R.layout.component_credit_card -> CreditCardViewHolder(view, creditCardSelectSender)
            // ClassComponentViewHolder takes the most dependencies, all passed by position. When
            // its constructor changes, this call must follow the new parameter order.
            R.layout.component_class -> ClassComponentViewHolder(view, picassoWrapper, classComponentEventSender, navigator, classComponentUtil, eventAnalytics, alertManager, themePersistence,
                    userSettings, geoCheckInEventSender, loadingEventSender, mixpanelAPIWrapper, activityEventSender)
            R.layout.component_class_history -> ClassRowViewHolder(view, picassoWrapper, themePersistence,rowLabelEventRelay, navigator)
            // The day list gets the date relay plus the sender of reserve-screen page updates.
            R.layout.view_day_list -> DayListViewHolder(view, dateEventRelay, updatePageEventSender, eventAnalytics)
            // The same SelectionPresenter also goes to the location-select and place-check rows,
            // so region, location and place choices all pass through one presenter.
            R.layout.region_select -> RegionSelectViewHolder(view, locationEventRelay)
            R.layout.line_item_component -> LineItemViewHolder(view, lineItemEventRelay, navigator, eventAnalytics)
            R.layout.component_international_address -> InternationalAddressViewHolder(view)
            R.layout.component_view_all -> ViewAllViewHolder(view, viewAllEventRelay)
            R.layout.payment_option -> PaymentOptionViewHolder(view, paymentSelectEventSender)
            R.layout.component_row_label -> RowLabelViewHolder(view, screenMetrics, rowLabelEventRelay)
            R.layout.location_select -> LocationSelectViewHolder(view, locationEventRelay)
            R.layout.place_check -> PlaceCheckViewHolder(view, locationEventRelay)
            R.layout.country_select -> CountrySelectViewHolder(view, eventAnalytics)
            R.layout.component_switch_settings -> SwitchSettingsViewHolder(view, settingsEventRelay)
            R.layout.component_tracking_settings_header -> TrackingSettingsHeaderViewHolder(view, eventAnalytics, strictlyNecessaryExpandedEventSender)
            // The performance header gets two senders: one takes SelectionState values and the
            // other takes BookingResponseMapper values. The tracking header above gets only the
            // CheckoutViewModel sender.
            R.layout.component_performance_settings_header -> PerformanceSettingsHeaderViewHolder(view, eventAnalytics,performanceTrackingEventSender,
                    performanceExpandedEventSender )
            R.layout.discount_item_component -> DiscountViewHolder(view)
            // Gets the shared snap helper and a new AddonsAdapter. Single ads inflated from
            // advertisement_item are built by the next branch.
            R.layout.component_advertisement_list -> AdvertisementListViewHolder(view, recycledViewPool, AddonsAdapter(this))
            // The only branch that receives advertisementEventSender, which
            // AdvertisementViewHolder calls on each tap. mixpanelAPIWrapper also goes to the class
            // component and home header holders.
            R.layout.advertisement_item -> AdvertisementViewHolder(view, eventAnalytics, picassoWrapper, advertisementEventSender, mixpanelAPIWrapper)
            R.layout.component_live_stream -> LiveStreamViewHolder(view, navigator, themePersistence)
            R.layout.component_home_header -> HomeHeaderViewHolder(view, navigator, eventAnalytics, themePersistence, picassoWrapper, mixpanelAPIWrapper)
            R.layout.component_product_detail_header -> ProductDetailHeaderViewHolder(view)
            R.layout.component_instructor_header -> InstructorHeaderViewHolder(view, navigator, eventAnalytics)
            R.layout.component_link_row -> LinkRowViewHolder(view)
            // Written with its full name because its package, items, is not imported in this file.
            R.layout.component_checkout_action -> items.CheckoutActionViewHolder(view, screenMetrics, rowLabelEventRelay)
           else -> throw IllegalArgumentException("ex_not_instance")
        }
    }

}
