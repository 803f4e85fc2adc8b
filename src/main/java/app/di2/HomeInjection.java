/*
 * Wires the home screen, the completed-classes screen and four dialogs by hand. register maps each
 * class to a factory whose injector calls one of the private inject methods. Each of those methods
 * looks up the ActivityGraph of the screen's activity and fills fields from the component's
 * providers. Shared relays come from the scoped accessors, so screens of the same activity reach
 * one instance per class, built with the activity's scope and lifecycle. State machines and
 * loggers instead take scopeOf or lifecycleOf for the screen itself.
 */
package app.di2;

import static app.di2.ActivityGraph.graphOf;
import static app.di2.ActivityGraph.lifecycleOf;
import static app.di2.ActivityGraph.scopeOf;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import app.account.ClassesCompletedFragment;
import app.account.ClassesCompletedView;
import app.chat.BufferedEventHolder;
import app.chat.CheckInViewModel;
import app.chat.MessageRelays;
import app.chat.ShowModeStore;
import app.chat.StateListener;
import app.chat.VisibilityViewModel;
import app.dialogs.BirthdayDialog;
import app.dialogs.YearInReviewDialog;
import app.home.HomeFragment;
import app.home.HomeStateMachine;
import app.smsoptin.SmsOptInDialogFragment;
import app.ui.components.AdvertisementInput;
import app.ui.tracking.TrackingInformationDialogFragment;
import app.ui.tracking.TrackingInformationState;
import app.ui.tracking.TrackingStateMachine;
import com.caldano.gritty.analytics.ViewEventLogger;
import dagger.android.AndroidInjector;
import kotlinx.coroutines.CoroutineScope;

/**
 * The injectors of the home screens, as the activity and fragment subcomponents that Dagger would
 * generate: each binds a screen class to an AndroidInjector.Factory that sets the screen's fields.
 *
 * <p>The relays that the home screen, its dialogs, its list rows and HomeActivity share are kept
 * once per activity in its ActivityGraph, keyed by their class: BufferedEventHolder (activity
 * messages), ShowModeStore (the pop-up queue), CheckInViewModel (check-in outcomes),
 * VisibilityViewModel (loading) and AdvertisementInput (advertisement taps).
 */
final class HomeInjection {
  private HomeInjection() {
  }

  /**
   * The factory's own argument is not used. The injector it returns closes over component, so
   * providers are read only when a screen is actually injected.
   */
  static void register(DaggerAppComponent component) {
    component.bind(HomeFragment.class,
        (ClassSubcomponent2.Builder) f -> (ClassSubcomponent2) fragment -> injectHome(component, fragment));
    component.bind(ClassesCompletedFragment.class,
        (ClassSubcomponent.Factory) f -> (ClassSubcomponent) fragment -> injectClassesCompleted(component, fragment));
    component.bind(BirthdayDialog.class,
        (ClassesCompletedSubcomponent.Factory) f -> (ClassesCompletedSubcomponent) dialog -> injectBirthday(component, dialog));
    component.bind(YearInReviewDialog.class,
        (ScheduleSubcomponent2.Builder) f -> (ScheduleSubcomponent2) dialog -> injectYearInReview(component, dialog));
    // These two dialogs are bound through the plain AndroidInjector interface rather than a named
    // subcomponent type.
    component.bind(TrackingInformationDialogFragment.class,
        f -> (AndroidInjector<TrackingInformationDialogFragment>) dialog -> injectTracking(component, dialog));
    component.bind(SmsOptInDialogFragment.class,
        f -> (AndroidInjector<SmsOptInDialogFragment>) dialog -> injectSmsOptIn(component, dialog));
  }

  /** Activity messages (ReservationCancelled, MessageActivityEvent, ...). */
  static BufferedEventHolder activityEvents(ActivityGraph graph) {
    // The holder is built with graph.scope() and graph.lifecycle(), so it follows the activity
    // rather than the fragment or dialog that first asks for it.
    return graph.scoped(BufferedEventHolder.class,
        () -> new BufferedEventHolder(graph.scope(), graph.lifecycle()));
  }

  /** The home screen's pop-up queue. */
  static ShowModeStore queueEvents(ActivityGraph graph) {
    return graph.scoped(ShowModeStore.class,
        () -> new ShowModeStore(graph.scope(), graph.lifecycle()));
  }

  static CheckInViewModel checkInEvents(ActivityGraph graph) {
    return graph.scoped(CheckInViewModel.class,
        () -> new CheckInViewModel(graph.scope(), graph.lifecycle()));
  }

  static VisibilityViewModel loadingEvents(ActivityGraph graph) {
    // Here the lifecycle comes before the scope, the reverse of the three constructors above.
    return graph.scoped(VisibilityViewModel.class,
        () -> new VisibilityViewModel(graph.lifecycle(), graph.scope()));
  }

  static AdvertisementInput advertisementEvents(ActivityGraph graph) {
    // Unlike the other relays, this one is made by SessionProviderFactory2 from the graph's relays
    // rather than by a constructor.
    return graph.scoped(AdvertisementInput.class,
        () -> SessionProviderFactory2.provideSession(graph.relays(), graph.scope(), graph.lifecycle()));
  }

  private static void injectHome(DaggerAppComponent c, HomeFragment fragment) {
    // Every relay below is looked up through this graph, so the home fragment and the dialogs of
    // the same activity are handed the same holders.
    ActivityGraph graph = graphOf(c, fragment);
    // A fresh HomeModule per injection; it is used only for bindHomeView.
    HomeModule module = new HomeModule();
    fragment.mixpanelAPIWrapper = c.mixpanelProvider.get();
    fragment.childFragmentInjector = c.androidInjector();
    fragment.navigator = graph.navigator();
    fragment.geoLocationHelper = c.tenantConfigPreferencesProvider.get();
    fragment.componentFactory = graph.componentFactory();
    fragment.marianaSettings = c.marianaSettingsProvider.get();
    fragment.advertisementClickEventReceiver =
        AdvertisementListFactory.provideAdvertisements(graph.relays(), advertisementEvents(graph));
    // checkInEvents and loadingEvents are each looked up twice, here for the fragment's senders
    // and below for the state machine's inputs. Because both lookups go through the keyed graph,
    // both ends refer to the same CheckInViewModel and VisibilityViewModel.
    fragment.geoCheckInEventSender = graph.relays().provideSessionObservable(checkInEvents(graph));
    fragment.loadingEventSender = graph.relays().provideLocationObservable(loadingEvents(graph));
    fragment.themePersistence = c.themePersistenceProvider.get();
    // A new MessageRelays is made for each wrapper. What is shared is the ShowModeStore passed in,
    // not the MessageRelays object.
    fragment.queueEventSender = new MessageRelays().actionSink(queueEvents(graph));
    // messageRelay and actionRelay wrap the same activityEvents and queueEvents holders that the
    // dialogs below receive sinks for. The machine runs in the fragment's own scope rather than
    // the graph's.
    fragment.homeStateMachine = new HomeStateMachine(
        new MessageRelays().messageRelay(activityEvents(graph)),
        module.bindHomeView(fragment),
        c.dispatcherProvider.get(),
        c.resourcesProvider.get(),
        c.accountRepositoryProvider.get(),
        c.advertisementRepositoryProvider.get(),
        scopeOf(fragment),
        c.marianaSettingsProvider.get(),
        graph.relays().provideSessionInput(checkInEvents(graph)),
        graph.relays().provideLocationInput(loadingEvents(graph)),
        c.tenantConfigPreferencesProvider.get(),
        c.preferenceHelperProvider.get(),
        new MessageRelays().actionRelay(queueEvents(graph)),
        c.mixpanelProvider.get(),
        c.featureFlagsProvider.get());
  }

  private static void injectClassesCompleted(DaggerAppComponent c, ClassesCompletedFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    ClassesCompletedModule module = new ClassesCompletedModule();
    // The view is made once from the module and the fragment, then handed to the state machine.
    ClassesCompletedView view = ProvideUseCaseFactory.provideUseCase(module, fragment);
    fragment.themePersistence = c.themePersistenceProvider.get();
    fragment.picassoWrapper = c.picassoWrapperProvider.get();
    // The state machine takes the fragment's scope, so it is tied to this fragment and not to the
    // activity graph.
    fragment.stateMachine = ProvideSessionFactory.provideSession(
        module,
        scopeOf(fragment),
        c.dispatcherProvider.get(),
        view,
        c.achievementsRepositoryProvider.get(),
        c.locationRepositoryProvider.get());
    fragment.navigator = graph.navigator();
    // The logger is bound to lifecycleOf(fragment), the fragment's own lifecycle.
    fragment.viewEventLogger = new ViewEventLogger(
        ApiServiceFactory.provide(module), c.eventAnalyticsProvider.get(), lifecycleOf(fragment));
    fragment.helper = c.accountRepositoryProvider.get();
  }

  private static void injectBirthday(DaggerAppComponent c, BirthdayDialog dialog) {
    ActivityGraph graph = graphOf(c, dialog);
    dialog.marianaSettings = c.marianaSettingsProvider.get();
    // Only settings and a sink onto the shared pop-up queue are needed here.
    dialog.queueEventSender = new MessageRelays().actionSink(queueEvents(graph));
  }

  private static void injectYearInReview(DaggerAppComponent c, YearInReviewDialog dialog) {
    ActivityGraph graph = graphOf(c, dialog);
    dialog.sharedPrefsRepository = c.tenantConfigPreferencesProvider.get();
    dialog.marianaSettings = c.marianaSettingsProvider.get();
    dialog.navigator = graph.navigator();
    dialog.themePersistence = c.themePersistenceProvider.get();
    dialog.queueEventSender = new MessageRelays().actionSink(queueEvents(graph));
    dialog.mixpanelAPIWrapper = c.mixpanelProvider.get();
  }

  private static void injectTracking(DaggerAppComponent c, TrackingInformationDialogFragment dialog) {
    ActivityGraph graph = graphOf(c, dialog);
    // A TrackingInformationModule is made just to supply the listener that the state machine
    // reports states to.
    StateListener<TrackingInformationState> listener =
        ItemListFactory.provideFilterList(new TrackingInformationModule(), dialog);
    // The state machine and the dialog each get their own actionSink, but both wrap the same
    // queueEvents holder.
    dialog.stateMachine = new TrackingStateMachine(
        listener,
        c.tenantRepositoryProvider.get(),
        c.marianaSettingsProvider.get(),
        c.resourcesProvider.get(),
        scopeOf(dialog),
        c.dispatcherProvider.get(),
        new MessageRelays().actionSink(queueEvents(graph)));
    dialog.activityEventSender = new MessageRelays().messageSink(activityEvents(graph));
    dialog.queueEventSender = new MessageRelays().actionSink(queueEvents(graph));
    dialog.marianaSettings = c.marianaSettingsProvider.get();
    // analyticsTracker receives the tenant config preferences object, the same provider that
    // supplies geoLocationHelper and sharedPrefsRepository elsewhere in this file.
    dialog.analyticsTracker = c.tenantConfigPreferencesProvider.get();
    dialog.mixpanelAPIWrapper = c.mixpanelProvider.get();
  }

  private static void injectSmsOptIn(DaggerAppComponent c, SmsOptInDialogFragment dialog) {
    ActivityGraph graph = graphOf(c, dialog);
    dialog.accountRepository = c.accountRepositoryProvider.get();
    dialog.marianaSettings = c.marianaSettingsProvider.get();
    dialog.activityEventSender = new MessageRelays().messageSink(activityEvents(graph));
    dialog.queueEventSender = new MessageRelays().actionSink(queueEvents(graph));
  }
}
