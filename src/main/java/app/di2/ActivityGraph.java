package app.di2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import app.chat.AlertPresenter;
import app.chat.BufferedEventHolder;
import app.chat.ClientOptionalFactory;
import app.chat.ClientSingleFactory;
import app.chat.Consumer;
import app.chat.KeyedItem;
import app.chat.MessageRelays;
import app.chat.MessageSource;
import app.chat.SessionFactory;
import analytics.AnalyticsTracker;
import app.chat.DeviceMetrics;
import app.ui.base.BackHandler;
import app.ui.components.BookingRepository;
import app.ui.components.CheckoutRepository;
import app.ui.components.ComponentViewHolderFactory;
import app.ui.components.PaymentRepository;
import app.credits.CreditsDisplayUtil;
import app.ui.base.LayoutResProvider;
import com.caldano.gritty.ui.navigation.Navigator;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * The activity-scoped part of the graph, as an activity subcomponent with a scope annotation would
 * hold it: one per activity instance, keeping one instance of each scoped binding (the navigator,
 * the alert presenter and the relays that the activity shares with its fragments).
 */
public final class ActivityGraph {
  private final DaggerAppComponent app;

  final AppCompatActivity activity;

  private final LifecycleModule lifecycleModule = new LifecycleModule();

  private final RelayModule relayModule = new RelayModule();

  private final MessageRelays messageRelays = new MessageRelays();

  private final Map<Object, Object> scoped = new HashMap<>();

  ActivityGraph(DaggerAppComponent app, AppCompatActivity activity) {
    this.app = app;
    this.activity = activity;
  }

  public AppCompatActivity activity() {
    return activity;
  }

  public Lifecycle lifecycle() {
    return lifecycleModule.provideLifecycle(activity);
  }

  public CoroutineScope scope() {
    return lifecycleModule.provideCoroutineScope(activity);
  }

  public RelayModule relays() {
    return relayModule;
  }

  /** One instance per activity for the given key, created by the provider on first use. */
  @SuppressWarnings("unchecked")
  public synchronized <T> T scoped(Object key, Provider<T> provider) {
    Object instance = scoped.get(key);
    if (instance == null) {
      instance = provider.get();
      scoped.put(key, instance);
    }
    return (T) instance;
  }

  public Navigator navigator() {
    return scoped(Navigator.class, () -> new HomeNavigatorModule().provideNavigator(
        activity,
        // A screen without a fragment container (the sign-up form) pushes into its content view.
        activity instanceof LayoutResProvider ? (LayoutResProvider) activity : () -> android.R.id.content,
        app.authManagerProvider.get(),
        app.marianaSettingsProvider.get(),
        app.tenantConfigPreferencesProvider.get(),
        app.mixpanelProvider.get()));
  }

  public BackHandler backHandler() {
    return scoped(BackHandler.class, () -> new BackHandler(activity));
  }

  /** The activity's event relay: the activity posts flow results, its fragments show them. */
  private BufferedEventHolder activityEvents() {
    return scoped(BufferedEventHolder.class,
        () -> SessionFactory.newInstance(scope(), lifecycle()));
  }

  public Consumer<KeyedItem> activityEventSender() {
    return ClientSingleFactory.create(messageRelays, activityEvents());
  }

  public MessageSource<KeyedItem> activityEventReceiver() {
    return ClientOptionalFactory.create(messageRelays, activityEvents());
  }

  /**
   * A new factory of the list rows' view holders (it holds one snap helper, which serves one
   * carousel), wired to this activity's relays so that the rows and the screens share them.
   */
  public ComponentViewHolderFactory componentFactory() {
    return new ComponentViewHolderFactory(
        ScheduleInjection.selectionEvents(this),
        ScheduleInjection.dateEvents(this),
        app.picassoWrapperProvider.get(),
        new DeviceMetrics(activity),
        ScheduleInjection.pageEvents(this),
        ScheduleInjection.classCardEvents(this),
        navigator(),
        BuyInjection.paymentSelectEvents(this),
        AccountInjection.cardSelectEvents(this),
        ReserveInjection.rowEvents(this),
        BuyInjection.lineItemEvents(this),
        ReserveInjection.cancelEvents(this),
        ReserveInjection.guestEvents(this),
        new AnalyticsTracker(),
        ScheduleInjection.reserveRouter(app),
        app.eventAnalyticsProvider.get(),
        alertPresenter(),
        ScheduleInjection.viewAllEvents(this),
        new CreditsDisplayUtil(activity.getResources()),
        BuyInjection.giftCardOptions(this),
        ReserveInjection.addOnsEvents(this),
        BuyInjection.variantSelections(this),
        app.themePersistenceProvider.get(),
        scoped(PaymentRepository.class, () -> relayModule.createBookingRelay(scope(), lifecycle())),
        scoped(BookingRepository.class, () -> relayModule.createScheduleRelay(scope(), lifecycle())),
        scoped(CheckoutRepository.class, () -> relayModule.createCheckoutRelay(scope(), lifecycle())),
        HomeInjection.advertisementEvents(this),
        app.marianaSettingsProvider.get().getUserSettings(),
        HomeInjection.checkInEvents(this),
        HomeInjection.loadingEvents(this),
        app.mixpanelProvider.get(),
        activityEventSender());
  }

  public AlertPresenter alertPresenter() {
    return scoped(AlertPresenter.class,
        () -> new AlertManagerModule().provideAlertManager(activity));
  }

  // ---- what the injectors of each area ask of a fragment ----

  private static final FragmentModule FRAGMENT_MODULE = new FragmentModule();

  /** The graph of the activity that holds the fragment. */
  static ActivityGraph graphOf(DaggerAppComponent component, Fragment fragment) {
    return component.activityGraph(fragment.requireActivity());
  }

  static CoroutineScope scopeOf(Fragment fragment) {
    return FragmentCoroutineScopeFactory.provideCoroutineScope(FRAGMENT_MODULE, fragment);
  }

  static Lifecycle lifecycleOf(Fragment fragment) {
    return LifecycleOwnerFactory.provideLifecycleOwner(FRAGMENT_MODULE, fragment);
  }
}
