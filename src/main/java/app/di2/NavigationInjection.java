/*
 * Registers an injector for each activity on the component. Most injectors first call one of the
 * helpers at the end, which form a chain: injectAuthGuardActivity, then injectTabBarActivity, then
 * injectBaseInjectActivity, then injectBaseActivity, matching the activity base classes. Each
 * injector then sets the activity's own fields. Navigation, back handling and event sending come
 * from the component's per-activity ActivityGraph, and the payment screens also take Stripe and
 * payment objects from BuyInjection with that graph.
 */
package app.di2;

import app.chat.DefaultCacheFactory;
import app.ui.base.AuthGuardActivity;
import app.ui.base.BaseInjectActivity;
import auth.AuthServiceFactory;
import com.caldano.gritty.MaintenanceModeActivity;
import com.caldano.gritty.ui.buy.BuyFlowActivity;
import com.caldano.gritty.ui.launcher.LaunchActivity;
import com.caldano.gritty.ui.launcher.MandatoryAppVersionActivity;
import com.caldano.gritty.ui.navigation.AccountActivity;
import com.caldano.gritty.ui.navigation.BaseActivity;
import com.caldano.gritty.ui.navigation.BuyActivity;
import com.caldano.gritty.ui.navigation.ClassesCompletedActivity;
import com.caldano.gritty.ui.navigation.HomeActivity;
import com.caldano.gritty.ui.navigation.ScheduleActivity;
import com.caldano.gritty.ui.navigation.TabBarActivity;
import com.caldano.gritty.ui.onboarding.WelcomeActivity;
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity;
import com.caldano.gritty.ui.reserve.ReserveFlowActivity;
import com.caldano.gritty.ui.stripe.CreditCardFormActivity;
import app.reserve.ReservationDetailsInjector;
import dagger.android.AndroidInjector;
import preferences.FifthTabPersistence;

/**
 * The injectors of the activities, as the activity subcomponents that Dagger would generate (the
 * first-commit subcomponent interfaces where they exist). Each sets the fields that the activity
 * and its base classes read.
 */
final class NavigationInjection {
  private NavigationInjection() {
  }

  static void register(DaggerAppComponent c) {
    // LaunchActivity goes through none of the base helpers, so it sets its own preferenceHelper
    // and mixpanel wrapper fields directly.
    c.bind(LaunchActivity.class, (LaunchActivitySubcomponent.Factory) activity ->
        (LaunchActivitySubcomponent) instance -> {
          instance.tenantRepository = c.tenantRepositoryProvider.get();
          instance.dispatcher = c.dispatcherProvider.get();
          instance.picassoWrapper = c.picassoWrapperProvider.get();
          instance.marianaSettings = c.marianaSettingsProvider.get();
          instance.preferenceHelper = c.preferenceHelperProvider.get();
          instance.mixpanelAPIWrapper = c.mixpanelProvider.get();
          instance.roomDatabase = c.appDatabaseProvider.get();
          // A new FifthTabPersistence is built here, just as injectTabBarActivity builds its own
          // for tab bar activities.
          instance.fifthTabPersistence = fifthTabPersistence(c);
        });
    c.bind(MandatoryAppVersionActivity.class, (MandatoryAppVersionSubcomponent.Factory) activity ->
        (MandatoryAppVersionSubcomponent) instance -> {
          injectBaseActivity(c, instance);
          instance.sharedPrefsRepository = c.tenantConfigPreferencesProvider.get();
          instance.themePersistence = c.themePersistenceProvider.get();
          instance.picassoWrapper = c.picassoWrapperProvider.get();
        });
    // The injector body is empty: the class has a factory to resolve, but no fields are set.
    c.bind(MaintenanceModeActivity.class, (MaintenanceModeSubcomponent.Factory) activity ->
        (MaintenanceModeSubcomponent) instance -> {
        });
    c.bind(WelcomeActivity.class, activity -> (AndroidInjector<WelcomeActivity>) instance -> {
      injectBaseActivity(c, instance);
      // AuthServiceFactory is given the activity instance itself together with the auth manager.
      instance.authorizationServiceProvider =
          new AuthServiceFactory(instance, c.authManagerProvider.get());
      instance.authManager = c.authManagerProvider.get();
      // Each injection gets a fresh proxy from DefaultCacheFactory.newInstance.
      instance.visibilityProxy = DefaultCacheFactory.newInstance();
      instance.picassoWrapper = c.picassoWrapperProvider.get();
      instance.themePersistence = c.themePersistenceProvider.get();
      instance.sharedPrefsRepository = c.tenantConfigPreferencesProvider.get();
    });
    c.bind(HomeActivity.class, activity -> (AndroidInjector<HomeActivity>) instance -> {
      // injectAuthGuardActivity already reads this activity's graph for the navigator. The graph
      // is fetched again here for the back handler and event sender.
      injectAuthGuardActivity(c, instance);
      ActivityGraph graph = c.activityGraph(instance);
      instance.backHandler = graph.backHandler();
      instance.activityEventSender = graph.activityEventSender();
    });
    c.bind(ScheduleActivity.class, (ScheduleActivitySubcomponent.Factory) activity ->
        (ScheduleActivitySubcomponent) instance -> {
          injectAuthGuardActivity(c, instance);
          ActivityGraph graph = c.activityGraph(instance);
          instance.backHandler = graph.backHandler();
          instance.activityEventSender = graph.activityEventSender();
        });
    c.bind(BuyActivity.class, (BuyActivityBindingModule.Factory) activity ->
        (BuyActivityBindingModule) instance -> {
          injectAuthGuardActivity(c, instance);
          ActivityGraph graph = c.activityGraph(instance);
          instance.backHandler = graph.backHandler();
          instance.activityEventSender = graph.activityEventSender();
        });
    // AccountActivity gets a back handler but no activity event sender, unlike Home, Schedule and
    // Buy.
    c.bind(AccountActivity.class, (AccountActivityBindingModule.Factory) activity ->
        (AccountActivityBindingModule) instance -> {
          injectAuthGuardActivity(c, instance);
          instance.backHandler = c.activityGraph(instance).backHandler();
        });
    // This activity goes through the base-inject chain rather than the tab bar chain, so it sets
    // navigator itself.
    c.bind(ClassesCompletedActivity.class, (CompletedActivitySubcomponent.Factory) activity ->
        (CompletedActivitySubcomponent) instance -> {
          injectBaseInjectActivity(c, instance);
          ActivityGraph graph = c.activityGraph(instance);
          instance.navigator = graph.navigator();
          instance.backHandler = graph.backHandler();
        });
    registerReserveActivities(c);
    c.bind(BuyFlowActivity.class, (BuyFlowActivityBindingModule.Factory) activity ->
        (BuyFlowActivityBindingModule) instance -> {
          injectBaseInjectActivity(c, instance);
          ActivityGraph graph = c.activityGraph(instance);
          instance.navigator = graph.navigator();
          instance.backHandler = graph.backHandler();
          // BuyInjection builds this from the component and this activity's graph, as it also does
          // for CreditCardFormActivity below.
          instance.stripeManager = BuyInjection.stripeManager(c, graph);
          instance.oneTimePaymentEventRelay = BuyInjection.oneTimePaymentEvents(graph);
        });
    c.bind(CreditCardFormActivity.class, (CreditCardFormSubcomponent.Factory) activity ->
        (CreditCardFormSubcomponent) instance -> {
          injectBaseInjectActivity(c, instance);
          ActivityGraph graph = c.activityGraph(instance);
          instance.navigator = graph.navigator();
          instance.backHandler = graph.backHandler();
          instance.stripeManager = BuyInjection.stripeManager(c, graph);
        });
  }

  /** The activities of the reserve flow, started from class cards. */
  static void registerReserveActivities(DaggerAppComponent c) {
    c.bind(ReserveFlowActivity.class, (ReserveFlowActivitySubcomponent.Factory) activity ->
        (ReserveFlowActivitySubcomponent) instance -> {
          injectBaseInjectActivity(c, instance);
          ActivityGraph graph = c.activityGraph(instance);
          instance.navigator = graph.navigator();
          instance.backHandler = graph.backHandler();
        });
    c.bind(ReservationDetailsActivity.class,
        (ReservationDetailsActivitySubcomponent.Factory) activity ->
            (ReservationDetailsActivitySubcomponent) instance -> {
              injectBaseInjectActivity(c, instance);
              ActivityGraph graph = c.activityGraph(instance);
              // These fields are set through ReservationDetailsInjector's static methods rather
              // than by direct assignment.
              ReservationDetailsInjector.injectNavigator(instance, graph.navigator());
              ReservationDetailsInjector.injectBackHandler(instance, graph.backHandler());
              ReservationDetailsInjector.injectEventConsumer(instance, graph.activityEventSender());
            });
  }

  /**
   * Built from the context and Gson providers on every call; nothing is cached here.
   */
  static FifthTabPersistence fifthTabPersistence(DaggerAppComponent c) {
    return new FifthTabPersistence(c.contextProvider.get(), c.gsonProvider.get());
  }

  /**
   * This is the bottom of the chain, so every activity injected through any helper below gets
   * these two fields.
   */
  static void injectBaseActivity(DaggerAppComponent c, BaseActivity instance) {
    instance.preferenceHelper = c.preferenceHelperProvider.get();
    instance.mixpanelApiWrapper = c.mixpanelProvider.get();
  }

  static void injectBaseInjectActivity(DaggerAppComponent c, BaseInjectActivity instance) {
    injectBaseActivity(c, instance);
    // Fragments of these activities are injected through the component's androidInjector(), the
    // same one HomeFragment gets as childFragmentInjector.
    instance.fragmentInjector = c.androidInjector();
  }

  static void injectTabBarActivity(DaggerAppComponent c, TabBarActivity instance) {
    injectBaseInjectActivity(c, instance);
    instance.eventAnalytics = c.eventAnalyticsProvider.get();
    instance.themePersistence = c.themePersistenceProvider.get();
    instance.picassoWrapper = c.picassoWrapperProvider.get();
    instance.fifthTabPersistence = fifthTabPersistence(c);
    // The navigator is set here, so activities that use the tab bar chain do not set it
    // themselves.
    instance.navigator = c.activityGraph(instance).navigator();
  }

  static void injectAuthGuardActivity(DaggerAppComponent c, AuthGuardActivity instance) {
    injectTabBarActivity(c, instance);
    // authState is set last, after all the tab bar and base fields.
    instance.authState = c.loginStateProvider.get();
  }
}
