package app.di2;

import static app.di2.ActivityGraph.graphOf;
import static app.di2.ActivityGraph.lifecycleOf;
import static app.di2.ActivityGraph.scopeOf;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import app.chat.ConflatedEventHolder;
import app.chat.ContextServiceFactory;
import app.chat.DeviceMetrics;
import app.chat.LoadStateStore;
import app.dialogs.LineItemEventRelay;
import app.dialogs.LocationSelectDialogFragment;
import app.dialogs.LocationSelectStateMachine;
import app.dialogs.MultiLocationSelectDialogFragment;
import app.dialogs.MultiLocationSelectStateMachine;
import app.dialogs.SelectionEvent;
import app.dialogs.SelectionPresenter;
import app.reserve.ClassListFragment;
import app.reserve.ClassScheduleFactory;
import app.reserve.DateStateMachine;
import app.reserve.EventLoggerInjector;
import app.reserve.FilterOptionsFragment;
import app.reserve.FlagViewModel;
import app.reserve.InstructorAllClassesFragment;
import app.reserve.InstructorBioFragment;
import app.reserve.InstructorBioStateMachine;
import app.reserve.InstructorClassesHost;
import app.reserve.LifecycleViewModelFactory;
import app.reserve.ProfileViewModelFactory;
import app.reserve.ScheduleFilterFragment;
import app.reserve.ScheduleFilterMapper;
import app.reserve.ScheduleFilterStateMachine;
import app.reserve.ScheduleFilterViewModel;
import app.reserve.ScheduleFilterViewModel2;
import app.reserve.ScheduleFragment;
import app.reserve.ScheduleInjector;
import app.reserve.ScheduleRepository;
import app.reserve.ScheduleStateMachine;
import app.reserve.ScreenStateFactory;
import app.reserve.SessionUseCaseFactory;
import app.reserve.SettingsRepository;
import app.reserve.ViewModelScopeFactory;
import app.ui.components.ReserveRouter;
import com.caldano.gritty.analytics.ViewEventLogger;
import dagger.android.AndroidInjector;
import events.RowLabelEventRelay;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.ConflatedBroadcastChannel;

/**
 * The injectors of the schedule screens, as the activity and fragment subcomponents that Dagger would
 * generate: each binds a screen class to an AndroidInjector.Factory that sets the screen's fields.
 *
 * <p>The relays that the schedule, its day pages, its dialogs, the filter screens and the list rows
 * share are kept once per activity in its ActivityGraph, keyed by their class: DateStateMachine (the
 * chosen day), ScheduleRepository of app.reserve (days chosen in the week strip),
 * ScheduleRepository of app.ui.components (taps on class cards that cannot be booked), FlagViewModel
 * (the class lists' scrolling), ScheduleFilterViewModel (requests of further pages),
 * ScheduleFilterViewModel2 (the filter in use), InstructorClassesHost (the classes of each day),
 * SelectionPresenter (choices in the location dialogs), RowLabelEventRelay (taps on filter options)
 * and SettingsRepository (the filter groups' "view all").
 */
@SuppressWarnings({"unchecked", "rawtypes"})
final class ScheduleInjection {
  private ScheduleInjection() {
  }

  static void register(DaggerAppComponent component) {
    component.bind(ScheduleFragment.class,
        (RepositorySubcomponent.Factory) f -> (RepositorySubcomponent) fragment -> injectSchedule(component, fragment));
    component.bind(ClassListFragment.class,
        f -> (AndroidInjector<ClassListFragment>) fragment -> injectClassList(component, fragment));
    component.bind(ScheduleFilterFragment.class,
        (ScreenSubcomponentB.Factory) f -> (ScreenSubcomponentB) fragment -> injectScheduleFilter(component, fragment));
    component.bind(FilterOptionsFragment.class,
        f -> (AndroidInjector<FilterOptionsFragment>) fragment -> injectFilterOptions(component, fragment));
    component.bind(MultiLocationSelectDialogFragment.class,
        (AccountSubcomponent.Builder) f -> (AccountSubcomponent) dialog -> injectMultiLocationSelect(component, dialog));
    component.bind(LocationSelectDialogFragment.class,
        (ScheduleSubcomponentBuilder.Builder) f -> (ScheduleSubcomponentBuilder) dialog -> injectLocationSelect(component, dialog));
    component.bind(InstructorBioFragment.class,
        (ProfileSubcomponentBuilder.Builder) f -> (ProfileSubcomponentBuilder) fragment -> injectInstructorBio(component, fragment));
    component.bind(InstructorAllClassesFragment.class,
        (CartSubcomponent.Builder) f -> (CartSubcomponent) fragment -> injectInstructorAllClasses(component, fragment));
  }

  /** The day chosen, by a swipe or in the week strip (the week strip's rows send it). */
  static DateStateMachine dateEvents(ActivityGraph graph) {
    return graph.scoped(DateStateMachine.class,
        () -> graph.relays().createWaitlistRelay(graph.scope(), graph.lifecycle()));
  }

  /** The days chosen in the week strip, whose pages the schedule turns to (the week strip's rows send them). */
  static ScheduleRepository pageEvents(ActivityGraph graph) {
    return graph.scoped(ScheduleRepository.class,
        () -> LifecycleViewModelFactory.newInstance(graph.lifecycle(), graph.scope()));
  }

  /** Taps on class cards that cannot be booked (the class cards send them). */
  static app.ui.components.ScheduleRepository classCardEvents(ActivityGraph graph) {
    return graph.scoped(app.ui.components.ScheduleRepository.class,
        () -> new app.ui.components.ScheduleRepository(graph.scope(), graph.lifecycle()));
  }

  /** Whether a day's class list scrolls. */
  static FlagViewModel scrollEvents(ActivityGraph graph) {
    return graph.scoped(FlagViewModel.class,
        () -> new ScheduleModule2().provideLifecycleBoundScope(graph.lifecycle(), graph.scope()));
  }

  /** Requests of further pages of a day's classes. */
  static ScheduleFilterViewModel loadNextPageEvents(ActivityGraph graph) {
    return graph.scoped(ScheduleFilterViewModel.class,
        () -> new ScheduleFilterViewModel(graph.lifecycle(), graph.scope()));
  }

  /** The filter in use, which the filter screen applies. */
  static ScheduleFilterViewModel2 filterEvents(ActivityGraph graph) {
    return graph.scoped(ScheduleFilterViewModel2.class,
        () -> ViewModelScopeFactory.newInstance(graph.lifecycle(), graph.scope()));
  }

  /** The classes of each day as the schedule loads them. */
  static InstructorClassesHost classListEvents(ActivityGraph graph) {
    return graph.scoped(InstructorClassesHost.class,
        () -> graph.relays().createHistoryRelay(graph.scope(), graph.lifecycle()));
  }

  /** Choices in the location dialogs (the dialogs' rows send them). */
  static SelectionPresenter selectionEvents(ActivityGraph graph) {
    return graph.scoped(SelectionPresenter.class,
        () -> graph.relays().createFilterRelay(graph.scope(), graph.lifecycle()));
  }

  /** Taps on list rows: the filter options (the option rows send them). */
  static RowLabelEventRelay rowEvents(ActivityGraph graph) {
    return graph.scoped(RowLabelEventRelay.class,
        () -> new RowLabelEventRelay(graph.scope(), graph.lifecycle()));
  }

  /** The "view all" of the filter groups (the group headers send it). */
  static SettingsRepository viewAllEvents(ActivityGraph graph) {
    return graph.scoped(SettingsRepository.class,
        () -> ProfileViewModelFactory.newInstance(graph.lifecycle(), graph.scope()));
  }

  /** The button labels of the class cards. */
  static ReserveRouter reserveRouter(DaggerAppComponent c) {
    return new ReserveRouter(c.resourcesProvider.get());
  }

  private static void injectSchedule(DaggerAppComponent c, ScheduleFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    ScheduleModule2 module = new ScheduleModule2();
    EventLoggerInjector.injectAndroidInjector(fragment, c.androidInjector());
    EventLoggerInjector.injectComponentFactory(fragment, graph.componentFactory());
    EventLoggerInjector.injectClassDetailsEvents(fragment, ConnectionFlowFactory.provideConnectionFlow(
        new ConnectionModule(), c.contextProvider.get(), scopeOf(fragment), lifecycleOf(fragment)));
    EventLoggerInjector.injectAnalytics(fragment, c.eventAnalyticsProvider.get());
    EventLoggerInjector.injectNavigator(fragment, graph.navigator());
    EventLoggerInjector.injectDeviceMetrics(fragment, new DeviceMetrics(graph.activity()));
    EventLoggerInjector.injectThemePersistence(fragment, c.themePersistenceProvider.get());
    EventLoggerInjector.injectViewEventLogger(fragment, new ViewEventLogger(
        module.provideViewedEvent(), c.eventAnalyticsProvider.get(), lifecycleOf(fragment)));
    EventLoggerInjector.injectScheduleStateMachine(fragment, new ScheduleStateMachine(
        c.dispatcherProvider.get(),
        graph.activityEventReceiver(),
        classCardEvents(graph),
        pageEvents(graph),
        scrollEvents(graph),
        lifecycleOf(fragment),
        filterEvents(graph),
        graph.navigator(),
        c.eventAnalyticsProvider.get(),
        loadNextPageEvents(graph),
        c.resourcesProvider.get(),
        dateEvents(graph),
        new ConflatedEventHolder(lifecycleOf(fragment), scopeOf(fragment)),
        // Raw: Kotlin declares the relay's pair type with wildcards (Pair is covariant).
        (app.chat.Consumer) classListEvents(graph),
        c.classRepositoryProvider.get(),
        c.accountRepositoryProvider.get(),
        ProvideRepositoryFactory.provideRepository(module, fragment),
        scopeOf(fragment)));
  }

  private static void injectClassList(DaggerAppComponent c, ClassListFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    ScheduleInjector.injectInteractor(fragment, ClassScheduleFactory.newInstance(
        c.dispatcherProvider.get(),
        scrollEvents(graph),
        (app.chat.MessageSource) classListEvents(graph),
        fragment,
        loadNextPageEvents(graph),
        CoroutineScopeProviderFactory.provideCoroutineScope(new ClassListModule(), fragment)));
    ScheduleInjector.injectState(fragment, graph.componentFactory());
  }

  private static void injectScheduleFilter(DaggerAppComponent c, ScheduleFilterFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    fragment.componentFactory = graph.componentFactory();
    fragment.themePersistence = c.themePersistenceProvider.get();
    fragment.stateMachine = new ScheduleFilterStateMachine(
        fragment,
        new ScheduleFilterMapper(),
        filterEvents(graph),
        rowEvents(graph),
        viewAllEvents(graph),
        graph.navigator(),
        c.eventAnalyticsProvider.get(),
        scopeOf(fragment));
  }

  private static void injectFilterOptions(DaggerAppComponent c, FilterOptionsFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    fragment.componentFactory = graph.componentFactory();
    fragment.themePersistence = c.themePersistenceProvider.get();
    fragment.stateMachine = ScreenStateFactory.newInstance(
        rowEvents(graph),
        scopeOf(fragment),
        graph.navigator(),
        c.eventAnalyticsProvider.get(),
        fragment,
        c.resourcesProvider.get());
  }

  private static void injectMultiLocationSelect(DaggerAppComponent c, MultiLocationSelectDialogFragment dialog) {
    ActivityGraph graph = graphOf(c, dialog);
    SelectionPresenter selections = selectionEvents(graph);
    // A new dialog starts without a choice, whatever an earlier dialog chose.
    selections.accept(SelectionEvent.Idle.INSTANCE);
    LoadStateStore refreshEvents = new LoadStateStore(lifecycleOf(dialog), scopeOf(dialog));
    dialog.componentFactory = graph.componentFactory();
    dialog.dispatcher = c.dispatcherProvider.get();
    dialog.regionScrollDelegate = new LineItemEventRelay();
    dialog.grittySmoothScroller = ContextServiceFactory.newInstance(graph.activity());
    dialog.refreshEventRelay = refreshEvents;
    dialog.eventLogger = new ViewEventLogger(
        new LocationSelectorModule().provideViewedEvent(), c.eventAnalyticsProvider.get(), lifecycleOf(dialog));
    dialog.stateMachine = new MultiLocationSelectStateMachine(
        c.regionRepositoryProvider.get(),
        graph.relays().provideFilterInput(selections),
        c.dispatcherProvider.get(),
        refreshEvents,
        c.eventAnalyticsProvider.get());
  }

  private static void injectLocationSelect(DaggerAppComponent c, LocationSelectDialogFragment dialog) {
    ActivityGraph graph = graphOf(c, dialog);
    SelectionPresenter selections = selectionEvents(graph);
    // A new dialog starts without a choice, whatever an earlier dialog chose.
    selections.accept(SelectionEvent.Idle.INSTANCE);
    LoadStateStore refreshEvents = new LoadStateStore(lifecycleOf(dialog), scopeOf(dialog));
    dialog.componentFactory = graph.componentFactory();
    dialog.dispatcher = c.dispatcherProvider.get();
    dialog.refreshEventRelay = refreshEvents;
    dialog.stateMachine = new LocationSelectStateMachine(
        c.regionRepositoryProvider.get(),
        graph.relays().provideFilterInput(selections),
        c.dispatcherProvider.get(),
        refreshEvents,
        c.eventAnalyticsProvider.get());
  }

  private static void injectInstructorBio(DaggerAppComponent c, InstructorBioFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    fragment.picassoWrapper = c.picassoWrapperProvider.get();
    fragment.componentFactory = graph.componentFactory();
    fragment.navigator = graph.navigator();
    fragment.eventAnalytics = c.eventAnalyticsProvider.get();
    fragment.instructorBioStateMachine = new InstructorBioStateMachine(
        c.dispatcherProvider.get(),
        c.classRepositoryProvider.get(),
        new InstructorBioModule().provideView(fragment),
        scopeOf(fragment));
  }

  private static void injectInstructorAllClasses(DaggerAppComponent c, InstructorAllClassesFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    fragment.componentFactory = graph.componentFactory();
    fragment.navigator = graph.navigator();
    fragment.helper = c.eventAnalyticsProvider.get();
    fragment.instructorAllClassesStateMachine = SessionUseCaseFactory.newInstance(
        c.dispatcherProvider.get(),
        c.classRepositoryProvider.get(),
        ReserveRepositoryFactory.provide(new InstructorAllClassesModule(), fragment),
        scopeOf(fragment));
  }
}
