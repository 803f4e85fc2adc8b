/*
 * Wires the reserve screens, their dialogs and BootCompletedReceiver by hand. register binds each
 * target class to a factory whose argument is ignored; that factory returns an injector which
 * calls the matching inject method with the captured component. Most inject methods look up the
 * target's ActivityGraph with graphOf. They take app-wide objects from the component's providers,
 * the per-screen coroutine scope and lifecycle from scopeOf and lifecycleOf, and the relays an
 * activity shares from the accessors below. They then assign fields directly or through an
 * injector helper. Because relays come from the graph rather than being built per screen, screens
 * and dialogs of one activity hold the same relay objects.
 */
package app.di2;

import static app.di2.ActivityGraph.graphOf;
import static app.di2.ActivityGraph.lifecycleOf;
import static app.di2.ActivityGraph.scopeOf;

import android.app.Activity;
import android.content.res.Resources;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import analytics.EventAnalytics;
import app.account.PurchasesUtil;
import app.buy.otherpayments.ItemListParams;
import app.chat.BottomSheetExpander;
import app.chat.CheckInViewModel;
import app.chat.DeviceMetrics;
import app.chat.LoadStateStore;
import app.chat.VisibilityViewModel;
import app.dialog.CallStudioFragment;
import app.dialog.CheckInStateMachine;
import app.dialog.GeoCheckInFragment;
import app.dialog.GeoCheckInSuccessDialogFragment;
import app.dialogs.FirstCheckinDialog;
import app.dialogs.LocationCheckinDialog;
import app.dialogs.LocationSettingsDialog;
import app.reserve.BookingOptions;
import app.reserve.DetailsStateFactory;
import app.reserve.ReservationComponentsMapper;
import app.reserve.ReserveDetailsFactory;
import app.reserve.ReserveDialogInjector;
import app.reserve.ReserveDialogInjector2;
import app.reserve.ReserveFragmentInjector;
import app.reserve.ReserveItemFactory;
import app.reserve.ReserveSingletonFactory;
import app.reserve.ReserveStateMachine;
import app.reserve.ReserveViewModelFactory;
import app.reserve.UpcomingReservationsListFragment;
import app.reserve.ViewModelHolder;
import app.reserve.ViewModelProviderFactory;
import app.rows.PriceFormatter;
import app.rows.PriceFormatterKt;
import app.torratro.TorraTroFragment;
import app.ui.components.ComponentViewHolderFactory;
import chat.EventSenderKt;
import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.ui.notification.BootCompletedReceiver;
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment;
import com.caldano.gritty.ui.reserve.ReserveConfirmationCheckedInFragment;
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment;
import com.caldano.gritty.ui.reserve.ReserveDetailsViewModel;
import com.caldano.gritty.ui.reserve.ReserveFragment;
import com.caldano.gritty.ui.reserve.ReserveScreen;
import com.caldano.gritty.ui.reserve.SpotMapFragment;
import com.caldano.gritty.ui.reserve.SpotMapStateMachine;
import dagger.android.AndroidInjector;
import events.RowLabelEventRelay;
import kotlinx.coroutines.CoroutineScope;
import preferences.AppSettings;
import settings.UserSettings;

/**
 * The injectors of the reserve screens, as the activity and fragment subcomponents that Dagger would
 * generate: each binds a screen class to an AndroidInjector.Factory that sets the screen's fields.
 *
 * <p>The relays that the reserve screens, their list rows and the check-in dialogs share are kept
 * once per activity in its ActivityGraph, keyed by their class: CheckInViewModel (check-in
 * outcomes), VisibilityViewModel (loading), app.reserve.ReserveViewModel (cancel taps of a
 * reservation row), ReserveStateMachine (guest bookings), BookingOptions (add-ons taps),
 * RowLabelEventRelay (row taps), ViewModelHolder (reservations made), ItemListParams (payment
 * choices) and LoadStateStore (refreshes after a purchase).
 */
final class ReserveInjection {
  /**
   * Holds only static members, and the private constructor keeps it from being instantiated.
   */
  private ReserveInjection() {
  }

  /**
   * Must run against the component before these classes are injected through it. The casts only
   * give each lambda a functional interface to implement. The factory's argument f is never read,
   * and the injector it returns captures the component so the inject methods can reach its
   * providers.
   */
  static void register(DaggerAppComponent component) {
    component.bind(ReservationDetailsFragment.class,
        (ReserveSubcomponent.Factory) f -> (ReserveSubcomponent) fragment -> injectDetails(component, fragment));
    component.bind(ReserveConfirmationFragment.class,
        (ReserveScreenSubcomponent.Builder) f -> (ReserveScreenSubcomponent) fragment -> injectConfirmation(component, fragment));
    component.bind(ReserveConfirmationCheckedInFragment.class,
        (ReserveDialogSubcomponent.Builder) f -> (ReserveDialogSubcomponent) fragment -> injectCheckedIn(component, fragment));
    component.bind(SpotMapFragment.class,
        (ReserveFragmentSubcomponent.Builder) f -> (ReserveFragmentSubcomponent) fragment -> injectSpotMap(component, fragment));
    // ReserveScreen and ReserveFragment have no subcomponent type here, so the factory lambda
    // returns a plain AndroidInjector lambda cast to the target's type.
    component.bind(ReserveScreen.class,
        f -> (AndroidInjector<ReserveScreen>) sheet -> injectReserveScreen(component, sheet));
    component.bind(ReserveFragment.class,
        f -> (AndroidInjector<ReserveFragment>) fragment -> injectReserveClass(component, fragment));
    component.bind(UpcomingReservationsListFragment.class,
        (CheckoutSubcomponent.Builder) f -> (CheckoutSubcomponent) fragment -> injectUpcoming(component, fragment));
    component.bind(TorraTroFragment.class,
        (ReservationListSubcomponent.Factory) f -> (ReservationListSubcomponent) fragment -> injectTorraTro(component, fragment));
    component.bind(GeoCheckInFragment.class,
        (ReservationSubcomponent.Builder) f -> (ReservationSubcomponent) dialog -> injectGeoCheckIn(component, dialog));
    component.bind(GeoCheckInSuccessDialogFragment.class,
        (ProductSubcomponent.Builder) f -> (ProductSubcomponent) dialog -> injectGeoCheckInSuccess(component, dialog));
    component.bind(CallStudioFragment.class,
        (WaiverSubcomponent.Builder) f -> (WaiverSubcomponent) dialog -> injectCallStudio(component, dialog));
    component.bind(LocationCheckinDialog.class,
        (ReserveSubcomponentBuilder.Builder) f -> (ReserveSubcomponentBuilder) dialog -> injectLocationCheckin(component, dialog));
    component.bind(LocationSettingsDialog.class,
        (ProfileSubcomponent2.Builder) f -> (ProfileSubcomponent2) dialog -> injectLocationSettings(component, dialog));
    component.bind(FirstCheckinDialog.class,
        (PageSubcomponent.Builder) f -> (PageSubcomponent) dialog -> injectFirstCheckin(component, dialog));
    // Like the LocationSettingsDialog and FirstCheckinDialog injectors, this one never calls
    // graphOf, so the receiver gets only objects held by the app component.
    component.bind(BootCompletedReceiver.class,
        (BootCompletedSubcomponent.Factory) f -> (BootCompletedSubcomponent) receiver -> injectBootCompleted(component, receiver));
  }

  // ---- the relays shared per activity ----

  static CheckInViewModel checkInEvents(ActivityGraph graph) {
    // Many holders take the instance the graph keeps under this class key: the details,
    // confirmation and upcoming screens, their state machines, and the GeoCheckIn,
    // GeoCheckInSuccess and LocationCheckin dialogs. They all end up sharing one object. The
    // constructor takes scope first, then lifecycle.
    return graph.scoped(CheckInViewModel.class,
        () -> new CheckInViewModel(graph.scope(), graph.lifecycle()));
  }

  static VisibilityViewModel loadingEvents(ActivityGraph graph) {
    // Shared in the same way as checkInEvents, but this constructor takes lifecycle before scope.
    // GeoCheckInFragment and CallStudioFragment get it wrapped by asEventSender, while the screens
    // and GeoCheckInSuccessDialogFragment get it directly.
    return graph.scoped(VisibilityViewModel.class,
        () -> new VisibilityViewModel(graph.lifecycle(), graph.scope()));
  }

  /** The cancel taps of the reservation rows. */
  static app.reserve.ReserveViewModel cancelEvents(ActivityGraph graph) {
    // Only injectDetails takes it, passing it to ReserveViewModelFactory. The constructor order is
    // lifecycle, then scope.
    return graph.scoped(app.reserve.ReserveViewModel.class,
        () -> new app.reserve.ReserveViewModel(graph.lifecycle(), graph.scope()));
  }

  /** The guest bookings asked for by the reservation rows. */
  static ReserveStateMachine guestEvents(ActivityGraph graph) {
    // Like cancelEvents and addOnsEvents, it reaches only the details view model in this class.
    return graph.scoped(ReserveStateMachine.class,
        () -> new ReserveStateMachine(graph.lifecycle(), graph.scope()));
  }

  /** The add-ons taps of the reservation rows. */
  static BookingOptions addOnsEvents(ActivityGraph graph) {
    // BookingOptions takes scope before lifecycle, unlike the cancel and guest relays above it.
    return graph.scoped(BookingOptions.class,
        () -> new BookingOptions(graph.scope(), graph.lifecycle()));
  }

  /** The taps of list rows that carry an action. */
  static RowLabelEventRelay rowEvents(ActivityGraph graph) {
    // injectConfirmation and injectCheckedIn never pass this relay itself. Their presenters
    // receive the result of PriceFormatterKt.asPriceItems applied to it.
    return graph.scoped(RowLabelEventRelay.class,
        () -> new RowLabelEventRelay(graph.scope(), graph.lifecycle()));
  }

  /** The reservations the reserve sheet makes. */
  static ViewModelHolder reservationEvents(ActivityGraph graph) {
    // Unlike the other relays it is built through ViewModelProviderFactory.newInstance.
    // reserveDetails is its only user, so a ReserveScreen and a ReserveFragment in one activity
    // get the same object.
    return graph.scoped(ViewModelHolder.class,
        () -> ViewModelProviderFactory.newInstance(graph.scope(), graph.lifecycle()));
  }

  static ItemListParams paymentEvents(ActivityGraph graph) {
    // Used only by reserveDetails. The constructor order is lifecycle, then scope.
    return graph.scoped(ItemListParams.class,
        () -> new ItemListParams(graph.lifecycle(), graph.scope()));
  }

  static LoadStateStore refreshEvents(ActivityGraph graph) {
    // Only the TorraTro presenter takes it. It is kept per activity, whereas ScheduleInjection
    // builds a new LoadStateStore for each location dialog.
    return graph.scoped(LoadStateStore.class, () -> new LoadStateStore(graph.lifecycle(), graph.scope()));
  }

  static PriceFormatter rowTapRelay(ActivityGraph graph) {
    // This is app.rows.PriceFormatter under its own class key, separate from RowLabelEventRelay.
    // It reaches only the TorraTro presenter.
    return graph.scoped(PriceFormatter.class, () -> new PriceFormatter(graph.scope(), graph.lifecycle()));
  }

  // ---- helpers ----

  private static UserSettings userSettings(DaggerAppComponent c) {
    // Goes through the settings provider on every call instead of keeping a copy here, so each
    // target gets the UserSettings held at its injection time.
    return c.marianaSettingsProvider.get().getUserSettings();
  }

  private static ComponentViewHolderFactory componentFactory(ActivityGraph graph) {
    // Taken from the activity's graph, not from the app component's providers.
    return graph.componentFactory();
  }

  /** The view model of a reserve screen, told each step through the screen. */
  private static ReserveDetailsViewModel reserveDetails(DaggerAppComponent c, Fragment fragment,
      app.reserve.ReserveActionListener2 view) {
    // Both callers pass the screen twice. As a fragment it selects the ActivityGraph and the
    // coroutine scope the model runs in; as the view it is the listener the model is built with.
    ActivityGraph graph = graphOf(c, fragment);
    Resources resources = c.resourcesProvider.get();
    // Fetched once so that ReserveItemFactory and the view model receive the same analytics and
    // resources objects.
    EventAnalytics analytics = c.eventAnalyticsProvider.get();
    // The argument order must match ReserveDetailsFactory.newInstance. The model is built anew on
    // each injection, while paymentEvents and reservationEvents are the activity's shared relays.
    return ReserveDetailsFactory.newInstance(
        c.classRepositoryProvider.get(),
        view,
        paymentEvents(graph),
        c.dispatcherProvider.get(),
        resources,
        ReserveItemFactory.newInstance(resources, analytics),
        reservationEvents(graph),
        c.accountRepositoryProvider.get(),
        c.profileStoreProvider.get(),
        graph.navigator(),
        scopeOf(fragment),
        graph.activityEventReceiver(),
        analytics,
        new AppSettings(c.contextProvider.get()));
  }

  // ---- the screens ----

  private static void injectDetails(DaggerAppComponent c, ReservationDetailsFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    // A new module per injection. It supplies the viewed event and, through bindView, the fragment
    // as the view model's view.
    ReservationDetailsModule module = new ReservationDetailsModule();
    Resources resources = c.resourcesProvider.get();
    ReserveDialogInjector.injectAndroidInjector(fragment, c.androidInjector());
    ReserveDialogInjector.injectComponentFactory(fragment, componentFactory(graph));
    ReserveDialogInjector.injectCheckInOutcomeConsumer(fragment, checkInEvents(graph));
    ReserveDialogInjector.injectVisibilityStateConsumer(fragment, loadingEvents(graph));
    ReserveDialogInjector.injectMixpanelApiWrapper(fragment, c.mixpanelProvider.get());
    ReserveDialogInjector.injectNavigator(fragment, graph.navigator());
    ReserveDialogInjector.injectUserSettings(fragment, userSettings(c));
    // The logger is tied to the fragment's own lifecycle, not to the activity's.
    ReserveDialogInjector.injectViewEventLogger(fragment, new ViewEventLogger(
        module.provideViewedEvent(), c.eventAnalyticsProvider.get(), lifecycleOf(fragment)));
    // The fragment and its view model receive the same checkInEvents and loadingEvents objects
    // because both come from this activity's graph. The view model itself runs in the fragment's
    // scope.
    ReserveDialogInjector.injectReserveViewModel(fragment, ReserveViewModelFactory.newInstance(
        c.accountRepositoryProvider.get(),
        c.dispatcherProvider.get(),
        graph.alertPresenter(),
        c.eventAnalyticsProvider.get(),
        cancelEvents(graph),
        addOnsEvents(graph),
        checkInEvents(graph),
        loadingEvents(graph),
        graph.navigator(),
        guestEvents(graph),
        scopeOf(fragment),
        module.bindView(fragment),
        resources,
        new ReservationComponentsMapper(resources),
        graph.activityEventSender(),
        c.tenantConfigPreferencesProvider.get(),
        c.themePersistenceProvider.get(),
        c.mixpanelProvider.get()));
  }

  private static void injectConfirmation(DaggerAppComponent c, ReserveConfirmationFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    ReserveConfirmationModule2 module = new ReserveConfirmationModule2();
    // Fields are assigned directly here, whereas injectDetails sets them through
    // ReserveDialogInjector.
    fragment.childFragmentInjector = c.androidInjector();
    fragment.marianaSettings = c.marianaSettingsProvider.get();
    fragment.navigator = graph.navigator();
    fragment.componentFactory = componentFactory(graph);
    fragment.mixpanelAPIWrapper = c.mixpanelProvider.get();
    fragment.geoCheckInEventSender = checkInEvents(graph);
    fragment.loadingEventSender = loadingEvents(graph);
    fragment.activityEventSender = graph.activityEventSender();
    fragment.userSettings = userSettings(c);
    fragment.roomDatabase = c.appDatabaseProvider.get();
    // The fragment goes in both as itself and through provideStateCallback. The checkInEvents
    // passed to the presenter is the same object as the geoCheckInEventSender field set above.
    fragment.stateMachine = module.provideReserveConfirmationPresenter(
        c.marianaApiProvider.get(),
        c.customerApiProvider.get(),
        fragment,
        c.dispatcherProvider.get(),
        scopeOf(fragment),
        c.accountRepositoryProvider.get(),
        c.eventAnalyticsProvider.get(),
        module.provideStateCallback(fragment),
        c.resourcesProvider.get(),
        graph.alertPresenter(),
        graph.navigator(),
        c.tenantConfigPreferencesProvider.get(),
        graph.activityEventReceiver(),
        checkInEvents(graph),
        PriceFormatterKt.asPriceItems(rowEvents(graph)),
        c.themePersistenceProvider.get(),
        c.mixpanelProvider.get());
  }

  private static void injectCheckedIn(DaggerAppComponent c, ReserveConfirmationCheckedInFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    ReserveConfirmationModule module = new ReserveConfirmationModule();
    // The checked-in screen gets no relay fields of its own. Only its presenter holds a relay, the
    // row taps adapted by asPriceItems.
    ReserveDialogInjector2.injectDetails(fragment, componentFactory(graph));
    ReserveDialogInjector2.injectState(fragment, module.providePresenter(
        c.dispatcherProvider.get(),
        scopeOf(fragment),
        c.eventAnalyticsProvider.get(),
        module.provideView(fragment),
        c.resourcesProvider.get(),
        graph.alertPresenter(),
        graph.navigator(),
        graph.activityEventReceiver(),
        PriceFormatterKt.asPriceItems(rowEvents(graph)),
        c.themePersistenceProvider.get()));
  }

  private static void injectSpotMap(DaggerAppComponent c, SpotMapFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    SpotMapModule module = new SpotMapModule();
    fragment.navigator = graph.navigator();
    fragment.eventAnalytics = c.eventAnalyticsProvider.get();
    fragment.spotProvider = c.themePersistenceProvider.get();
    fragment.viewEventLogger = new ViewEventLogger(
        module.provideSpotMapViewedEvent(), c.eventAnalyticsProvider.get(), lifecycleOf(fragment));
    // The spot map's state machine uses no activity relay. From the graph it takes only the
    // navigator, and it runs in the fragment's scope.
    fragment.spotStateMachine = new SpotMapStateMachine(
        c.classRepositoryProvider.get(),
        c.accountRepositoryProvider.get(),
        c.dispatcherProvider.get(),
        graph.navigator(),
        module.provideView(fragment),
        scopeOf(fragment),
        c.eventAnalyticsProvider.get());
  }

  private static void injectReserveScreen(DaggerAppComponent c, ReserveScreen sheet) {
    ActivityGraph graph = graphOf(c, sheet);
    // A new BottomSheetExpander and, below, a new DeviceMetrics over the graph's activity are
    // created on each injection.
    ReserveFragmentInjector.injectBottomSheetExpander(sheet, new BottomSheetExpander());
    ReserveFragmentInjector.injectComponentFactory(sheet, componentFactory(graph));
    ReserveFragmentInjector.injectAnalytics(sheet, c.eventAnalyticsProvider.get());
    ReserveFragmentInjector.injectFeatureFlags(sheet, c.featureFlagsProvider.get());
    ReserveFragmentInjector.injectNavigator(sheet, graph.navigator());
    // The sheet is both the fragment and the view of its ReserveDetailsViewModel.
    ReserveFragmentInjector.injectReserveDetailsViewModel(sheet, reserveDetails(c, sheet, sheet));
    ReserveFragmentInjector.injectDeviceMetrics(sheet, new DeviceMetrics(graph.activity()));
    ReserveFragmentInjector.injectReserveFragment(sheet, ReserveSingletonFactory.newInstance());
    ReserveFragmentInjector.injectTenantConfigPreferences(sheet, c.tenantConfigPreferencesProvider.get());
  }

  private static void injectReserveClass(DaggerAppComponent c, ReserveFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    fragment.componentFactory = componentFactory(graph);
    fragment.navigator = graph.navigator();
    // Same view-model wiring as injectReserveScreen, but fewer fields are set.
    fragment.reserveDetailsViewModel = reserveDetails(c, fragment, fragment);
  }

  private static void injectUpcoming(DaggerAppComponent c, UpcomingReservationsListFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    // HeaderCachePresenter is used only to call provideSettings with the fragment, whose result is
    // the state machine's fourth argument.
    HeaderCachePresenter module = new HeaderCachePresenter();
    fragment.mixpanelAPIWrapper = c.mixpanelProvider.get();
    fragment.eventAnalytics = c.eventAnalyticsProvider.get();
    fragment.childFragmentInjector = c.androidInjector();
    fragment.componentFactory = componentFactory(graph);
    fragment.navigator = graph.navigator();
    fragment.loadingEventSender = loadingEvents(graph);
    fragment.geoCheckInEventSender = checkInEvents(graph);
    // The fragment's sender fields and its state machine hold the same check-in and loading
    // relays.
    fragment.upcomingReservationsStateMachine = DetailsStateFactory.newInstance(
        c.dispatcherProvider.get(),
        c.resourcesProvider.get(),
        c.accountRepositoryProvider.get(),
        module.provideSettings(fragment),
        scopeOf(fragment),
        graph.activityEventReceiver(),
        checkInEvents(graph),
        loadingEvents(graph),
        c.mixpanelProvider.get());
  }

  private static void injectTorraTro(DaggerAppComponent c, TorraTroFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    TorraTroModule module = new TorraTroModule();
    Resources resources = c.resourcesProvider.get();
    fragment.componentFactory = componentFactory(graph);
    fragment.viewEventLogger = new ViewEventLogger(
        module.provideViewedEvent(), c.eventAnalyticsProvider.get(), lifecycleOf(fragment));
    // The fragment is passed both as itself and through provideStateCallback. Resources is shared
    // with the new PurchasesUtil, while rowTapRelay and refreshEvents are the activity's relays.
    fragment.stateMachine = module.providePresenter(
        c.tenantRepositoryProvider.get(),
        fragment,
        module.provideStateCallback(fragment),
        c.accountRepositoryProvider.get(),
        c.dispatcherProvider.get(),
        scopeOf(fragment),
        c.eventAnalyticsProvider.get(),
        resources,
        new PurchasesUtil(resources),
        rowTapRelay(graph),
        graph.alertPresenter(),
        refreshEvents(graph),
        graph.navigator(),
        graph.activityEventReceiver());
  }

  private static void injectGeoCheckIn(DaggerAppComponent c, GeoCheckInFragment dialog) {
    ActivityGraph graph = graphOf(c, dialog);
    dialog.userSettings = userSettings(c);
    // asEventSender wraps the activity's shared relays, so the dialog's sends go through the same
    // objects the reserve screens were given.
    dialog.geoCheckInEventSender = EventSenderKt.asEventSender(checkInEvents(graph));
    dialog.loadingEventSender = EventSenderKt.asEventSender(loadingEvents(graph));
  }

  private static void injectGeoCheckInSuccess(DaggerAppComponent c, GeoCheckInSuccessDialogFragment dialog) {
    ActivityGraph graph = graphOf(c, dialog);
    dialog.componentFactory = componentFactory(graph);
    dialog.geoCheckInEventSender = checkInEvents(graph);
    dialog.loadingEventSender = loadingEvents(graph);
    // The dialog holds the relays directly. Its state machine instead gets a relay from a new
    // GeoCheckInModule built for this dialog, not one from the graph.
    dialog.stateMachine = new CheckInStateMachine(
        c.accountRepositoryProvider.get(),
        c.dispatcherProvider.get(),
        scopeOf(dialog),
        c.resourcesProvider.get(),
        new GeoCheckInModule().provideGeoCheckInSuccessRelay(dialog));
  }

  private static void injectCallStudio(DaggerAppComponent c, CallStudioFragment dialog) {
    ActivityGraph graph = graphOf(c, dialog);
    // Only the loading relay is set, wrapped as in injectGeoCheckIn.
    dialog.loadingEventSender = EventSenderKt.asEventSender(loadingEvents(graph));
  }

  private static void injectLocationCheckin(DaggerAppComponent c, LocationCheckinDialog dialog) {
    ActivityGraph graph = graphOf(c, dialog);
    // The check-in relay is given unwrapped here, unlike in injectGeoCheckIn.
    dialog.geoCheckInEventSender = checkInEvents(graph);
    dialog.mixpanelAPIWrapper = c.mixpanelProvider.get();
  }

  private static void injectLocationSettings(DaggerAppComponent c, LocationSettingsDialog dialog) {
    // No ActivityGraph is looked up; only the app-wide analytics wrapper is set.
    dialog.mixpanelAPIWrapper = c.mixpanelProvider.get();
  }

  private static void injectFirstCheckin(DaggerAppComponent c, FirstCheckinDialog dialog) {
    // A new AppSettings over the component's context is created on each injection, as
    // reserveDetails also does.
    dialog.appSettings = new AppSettings(c.contextProvider.get());
  }

  private static void injectBootCompleted(DaggerAppComponent c, BootCompletedReceiver receiver) {
    // Only the app database is set.
    receiver.database = c.appDatabaseProvider.get();
  }
}
