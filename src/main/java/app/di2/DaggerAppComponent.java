/*
 * The constructor wires the providers in dependency order. A provider passed by value into a
 * factory must be assigned above that line, or the factory receives null; a lambda reads fields
 * only when it is called. DoubleCheck makes a binding a lazily created single instance, while a
 * bare lambda returns a new object on every get. Six area classes then register their screens
 * through bind, filling injectorFactories, which androidInjector turns into the dispatching
 * injector on its first call. activityGraph keeps one ActivityGraph per activity, and the fragment
 * injectors reach it through graphOf.
 */
package app.di2;

import analytics.EventAnalytics;
import android.app.Application;
import android.content.Context;
import android.app.Activity;
import android.content.res.Resources;
import androidx.appcompat.app.AppCompatActivity;
import androidx.work.WorkerFactory;
import app.messages.DispatcherProvider;
import app.messages.MixpanelApiWrapper;
import app.messages.PicassoWrapper;
import app.messages.PreferenceHelper;
import app.api.AdvertisingApi;
import app.api.ApiService;
import app.api.ComplianceApi;
import app.api.CustomerApi;
import app.api.DocumentsApi;
import app.api.MarianaApi;
import app.api.StripeApi;
import app.tenant.AccountRepository;
import app.tenant.AchievementsRepository;
import app.tenant.AdvertisementRepository;
import app.tenant.ClassRepository;
import app.tenant.LocationRepository;
import app.tenant.ProfileStore;
import app.tenant.RegionRepository;
import app.tenant.TenantRepository;
import com.caldano.gritty.api.AuthInterceptor;
import com.caldano.gritty.api.AutoLoginTokenInterceptor;
import com.caldano.gritty.api.ErrorInterceptor;
import com.caldano.gritty.api.LanguageInterceptor;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import app.tenant.TenantConfigPreferences;
import auth.AuthManager;
import auth.LoginStateProvider;
import com.caldano.gritty.room.AppDatabase;
import com.caldano.gritty.workmanager.CaldaNoWorkerFactory;
import com.caldano.gritty.workmanager.ClassNotificationWorker;
import com.caldano.gritty.workmanager.FeatureFlagWorker;
import com.configcat.ConfigCatClient;
import com.google.gson.Gson;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import featureflags.FeatureFlags;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import javax.inject.Provider;
import preferences.MarianaSettings;
import preferences.ThemePersistence;

/**
 * The app's injection graph, written by hand in the shape of the component Dagger would generate:
 * it creates the modules, builds each binding through the module factories of app/di2, keeps the
 * application-wide bindings as single instances, and serves one AndroidInjector.Factory per
 * injected activity and fragment through a DispatchingAndroidInjector.
 */
public final class DaggerAppComponent {
  /**
   * Each module is created along with the component and shared by every provider that uses it, so
   * its init block runs here and not when a binding is first asked for.
   */
  private final ContextModule contextModule = new ContextModule();

  private final ResourcesModule resourcesModule = new ResourcesModule();

  private final NetworkModule networkModule = new NetworkModule();

  private final DispatcherModule dispatcherModule = new DispatcherModule();

  private final DatabaseModule databaseModule = new DatabaseModule();

  private final PreferencesModule preferencesModule = new PreferencesModule();

  private final LocalStoreModule localStoreModule = new LocalStoreModule();

  private final AnalyticsModule analyticsModule = new AnalyticsModule();

  private final EventAnalyticsModule eventAnalyticsModule = new EventAnalyticsModule();

  private final AuthModule authModule = new AuthModule();

  private final ConfigCatModule configCatModule = new ConfigCatModule();

  private final WorkerModule workerModule = new WorkerModule();

  final Provider<Application> applicationProvider;

  final Provider<Context> contextProvider;

  final Provider<Resources> resourcesProvider;

  final Provider<Gson> gsonProvider;

  final Provider<DispatcherProvider> dispatcherProvider;

  final Provider<AppDatabase> appDatabaseProvider;

  final Provider<PreferenceHelper> preferenceHelperProvider;

  /**
   * Unscoped: each get builds a new TenantConfigPreferences over the single PreferenceHelper and
   * Gson.
   */
  final Provider<TenantConfigPreferences> tenantConfigPreferencesProvider;

  final Provider<MarianaSettings> marianaSettingsProvider;

  final Provider<ThemePersistence> themePersistenceProvider;

  final Provider<MixpanelApiWrapper> mixpanelProvider;

  final Provider<EventAnalytics> eventAnalyticsProvider;

  final Provider<PicassoWrapper> picassoWrapperProvider;

  final Provider<AuthManager> authManagerProvider;

  final Provider<LoginStateProvider> loginStateProvider;

  final Provider<ConfigCatClient> configCatClientProvider;

  final Provider<FeatureFlags> featureFlagsProvider;

  final Provider<CaldaNoWorkerFactory> workerFactoryProvider;

  final Provider<Cache> cacheProvider;

  /** A new client builder each time: every API adds its own interceptors to it. */
  final Provider<OkHttpClient.Builder> clientBuilderProvider;

  final Provider<Retrofit.Builder> retrofitBuilderProvider;

  final Provider<AutoLoginTokenInterceptor> autoLoginTokenInterceptorProvider;

  final Provider<LanguageInterceptor> languageInterceptorProvider;

  final Provider<AdvertisingApi> advertisingApiProvider;

  final Provider<MarianaApi> marianaApiProvider;

  final Provider<CustomerApi> customerApiProvider;

  final Provider<ComplianceApi> complianceApiProvider;

  final Provider<DocumentsApi> documentsApiProvider;

  final Provider<StripeApi> stripeApiProvider;

  final Provider<TenantRepository> tenantRepositoryProvider;

  final Provider<AccountRepository> accountRepositoryProvider;

  final Provider<ClassRepository> classRepositoryProvider;

  final Provider<LocationRepository> locationRepositoryProvider;

  final Provider<RegionRepository> regionRepositoryProvider;

  final Provider<AchievementsRepository> achievementsRepositoryProvider;

  final Provider<AdvertisementRepository> advertisementRepositoryProvider;

  final Provider<ProfileStore> profileStoreProvider;

  /**
   * Weak keys: this map does not itself keep an activity reachable. Activity does not override
   * equals, so lookup is by identity.
   */
  private final Map<Activity, ActivityGraph> activityGraphs = new WeakHashMap<>();

  /**
   * Each value is a provider that returns the same factory every time, which is the shape
   * DispatchingAndroidInjector_Factory.newInstance takes.
   */
  private final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories = new HashMap<>();

  /** Built once every screen is bound: it copies the bindings when it is made. */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

  /**
   * Private, so create is the only way in; it runs once per call and builds a fresh, separate
   * graph each time.
   */
  private DaggerAppComponent(Application application) {
    this.applicationProvider = InstanceFactory.create(application);
    // A single instance: everything that asks for Context gets the same application context.
    this.contextProvider = DoubleCheck.provider(
        ApplicationContextFactory.create(contextModule, applicationProvider));
    this.resourcesProvider = ResourcesFactory.create(resourcesModule, contextProvider);
    this.gsonProvider = DoubleCheck.provider(ProvideGsonFactory.create(networkModule));
    this.dispatcherProvider = ServiceBindingFactory.create(dispatcherModule);
    this.appDatabaseProvider = DoubleCheck.provider(
        AppDatabaseFactory.create(databaseModule, contextProvider));
    this.preferenceHelperProvider = DoubleCheck.provider(
        () -> new PreferenceHelper(contextProvider.get()));
    // A bare lambda, not DoubleCheck, so MixpanelFactory and the navigator each get their own
    // instance when they call get.
    this.tenantConfigPreferencesProvider = () -> new TenantConfigPreferences(
        preferenceHelperProvider.get(), gsonProvider.get());
    this.marianaSettingsProvider = DoubleCheck.provider(
        () -> preferencesModule.providePreferences(contextProvider.get(), gsonProvider.get()));
    this.themePersistenceProvider = DoubleCheck.provider(
        () -> localStoreModule.provideLocalStore(contextProvider.get(), gsonProvider.get()));
    this.mixpanelProvider = DoubleCheck.provider(
        MixpanelFactory.create(analyticsModule, contextProvider, tenantConfigPreferencesProvider));
    this.eventAnalyticsProvider = ContextBoundFactory.create(eventAnalyticsModule, contextProvider);
    this.picassoWrapperProvider = DoubleCheck.provider(
        ContextServiceFactory.create(networkModule, contextProvider));
    this.authManagerProvider = DoubleCheck.provider(
        () -> new AuthManager(preferenceHelperProvider.get(), contextProvider.get()));
    this.loginStateProvider = PaymentFactory.create(authModule, authManagerProvider);
    this.configCatClientProvider = DoubleCheck.provider(
        ConfigCatClientFactory.create(configCatModule, resourcesProvider));
    this.featureFlagsProvider = DoubleCheck.provider(
        () -> new FeatureFlags(configCatClientProvider.get(), preferenceHelperProvider.get()));
    this.cacheProvider = DoubleCheck.provider(CacheFactory.create(networkModule,
        ProvideFileFactory.create(networkModule, contextProvider)));
    // A new AuthInterceptor for each client builder, all over the one AuthManager.
    Provider<AuthInterceptor> authInterceptorProvider =
        () -> new AuthInterceptor(authManagerProvider.get());
    // Each get makes a client with the shared single Cache, a logging interceptor and a new
    // ErrorInterceptor, then adds the auth interceptor. Because the cache is a DoubleCheck single
    // instance, every API's client uses one HTTP cache.
    this.clientBuilderProvider = () -> networkModule.addAuthInterceptor(
        networkModule.provideOkHttpClient(cacheProvider.get(),
            networkModule.provideLoggingInterceptor(), new ErrorInterceptor()),
        authInterceptorProvider.get());
    this.retrofitBuilderProvider = GsonAdapterFactory.create(networkModule, gsonProvider);
    this.autoLoginTokenInterceptorProvider =
        () -> new AutoLoginTokenInterceptor(authManagerProvider.get());
    this.languageInterceptorProvider = LanguageInterceptor::new;
    // The advertising, customer, compliance and documents APIs also get the auto-login token
    // interceptor; the Mariana API at the next binding does not. The factories take their
    // providers in different orders, so arguments must follow each factory's own parameter order.
    this.advertisingApiProvider = DoubleCheck.provider(() -> networkModule.provideAdvertisingApi(
        retrofitBuilderProvider.get(), clientBuilderProvider.get(),
        autoLoginTokenInterceptorProvider.get(), languageInterceptorProvider.get(),
        resourcesProvider.get()));
    this.marianaApiProvider = DoubleCheck.provider(() -> networkModule.provideMarianaApi(
        retrofitBuilderProvider.get(), clientBuilderProvider.get(),
        languageInterceptorProvider.get(), resourcesProvider.get()));
    this.customerApiProvider = DoubleCheck.provider(ApiServiceFactory2.create(networkModule,
        retrofitBuilderProvider, clientBuilderProvider, autoLoginTokenInterceptorProvider,
        languageInterceptorProvider, resourcesProvider));
    this.complianceApiProvider = DoubleCheck.provider(ApiClientFactory.create(networkModule,
        clientBuilderProvider, languageInterceptorProvider, autoLoginTokenInterceptorProvider,
        retrofitBuilderProvider, resourcesProvider));
    this.documentsApiProvider = DoubleCheck.provider(OrderServiceFactory.create(networkModule,
        retrofitBuilderProvider, clientBuilderProvider, autoLoginTokenInterceptorProvider,
        languageInterceptorProvider, resourcesProvider));
    // Unscoped on its own, but it is read only through the DoubleCheck below, so at most one
    // ApiService is built that way.
    Provider<ApiService> apiServiceProvider = ApiServiceFactory3.create(networkModule,
        retrofitBuilderProvider, clientBuilderProvider, languageInterceptorProvider,
        resourcesProvider);
    // The cast works only if the object returned implements StripeApi; otherwise the first get
    // throws ClassCastException.
    this.stripeApiProvider = DoubleCheck.provider(() -> (StripeApi) apiServiceProvider.get());
    this.tenantRepositoryProvider = () -> new TenantRepository(marianaApiProvider.get(),
        themePersistenceProvider.get());
    // A single instance: getUserPersistence is read once, on the first get, and that store is kept
    // for the app's life.
    this.accountRepositoryProvider = DoubleCheck.provider(() -> new AccountRepository(
        customerApiProvider.get(), marianaApiProvider.get(),
        marianaSettingsProvider.get().getUserPersistence()));
    // These repositories are unscoped: each get builds a new one over the single API instances.
    this.classRepositoryProvider = () -> new ClassRepository(customerApiProvider.get(),
        marianaApiProvider.get());
    this.locationRepositoryProvider = () -> new LocationRepository(marianaApiProvider.get());
    this.regionRepositoryProvider = () -> new RegionRepository(marianaApiProvider.get());
    this.achievementsRepositoryProvider =
        () -> new AchievementsRepository(customerApiProvider.get());
    this.advertisementRepositoryProvider =
        () -> new AdvertisementRepository(advertisingApiProvider.get());
    this.profileStoreProvider = () -> new ProfileStore(documentsApiProvider.get(),
        complianceApiProvider.get());
    // The factory is a single instance, but each worker builder lambda makes a new builder with
    // fresh repository or preference objects on every call.
    this.workerFactoryProvider = DoubleCheck.provider(WorkerFactoryFactory.create(workerModule,
        () -> new FeatureFlagWorker.Builder(featureFlagsProvider.get(),
            tenantConfigPreferencesProvider.get()),
        () -> new ClassNotificationWorker.Builder(accountRepositoryProvider.get()),
        appDatabaseProvider));
    // All registration happens here, before androidInjector can run. Areas registered later
    // overwrite earlier bindings of the same class.
    NavigationInjection.register(this);
    HomeInjection.register(this);
    ScheduleInjection.register(this);
    ReserveInjection.register(this);
    BuyInjection.register(this);
    AccountInjection.register(this);
  }

  /** Serves injection of the given activity or fragment class through the given factory. */
  <T> void bind(Class<T> type, AndroidInjector.Factory<T> factory) {
    // The lambda always returns this same factory, so every injection of the type goes through one
    // factory.
    injectorFactories.put(type, () -> factory);
  }

  /** The graph of the activity that an activity or fragment belongs to; one per activity. */
  public synchronized ActivityGraph activityGraph(Activity activity) {
    // Synchronized so that two threads cannot create two graphs for the same activity. The cast
    // means an activity that is not an AppCompatActivity throws ClassCastException here.
    ActivityGraph graph = activityGraphs.get(activity);
    if (graph == null) {
      graph = new ActivityGraph(this, (AppCompatActivity) activity);
      activityGraphs.put(activity, graph);
    }
    return graph;
  }

  /**
   * Only builds the providers and registers the screens; no binding is created until its
   * provider's get is first called.
   */
  public static DaggerAppComponent create(Application application) {
    return new DaggerAppComponent(application);
  }

  /**
   * Created lazily under the lock, from the map as it stands then; a later call to bind does not
   * reach the injector returned here. The second argument is an empty map of bindings keyed by
   * class name.
   */
  public synchronized DispatchingAndroidInjector<Object> androidInjector() {
    if (dispatchingAndroidInjector == null) {
      dispatchingAndroidInjector =
          DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap());
    }
    return dispatchingAndroidInjector;
  }

  /**
   * The worker factory is a DoubleCheck single instance, so every caller gets the same one.
   */
  public WorkerFactory workerFactory() {
    return workerFactoryProvider.get();
  }

  /**
   * DoubleCheck makes this the same ThemePersistence that every screen's themePersistence field
   * receives.
   */
  public ThemePersistence themePersistence() {
    return themePersistenceProvider.get();
  }
}
