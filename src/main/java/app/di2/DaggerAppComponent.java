package app.di2;

import analytics.EventAnalytics;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import androidx.work.WorkerFactory;
import app.messages.DispatcherProvider;
import app.messages.MixpanelApiWrapper;
import app.messages.PicassoWrapper;
import app.messages.PreferenceHelper;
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

  private final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories = new HashMap<>();

  private final DispatchingAndroidInjector<Object> dispatchingAndroidInjector =
      DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap());

  private DaggerAppComponent(Application application) {
    this.applicationProvider = InstanceFactory.create(application);
    this.contextProvider = DoubleCheck.provider(
        ApplicationContextFactory.create(contextModule, applicationProvider));
    this.resourcesProvider = ResourcesFactory.create(resourcesModule, contextProvider);
    this.gsonProvider = DoubleCheck.provider(ProvideGsonFactory.create(networkModule));
    this.dispatcherProvider = ServiceBindingFactory.create(dispatcherModule);
    this.appDatabaseProvider = DoubleCheck.provider(
        AppDatabaseFactory.create(databaseModule, contextProvider));
    this.preferenceHelperProvider = DoubleCheck.provider(
        () -> new PreferenceHelper(contextProvider.get()));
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
    this.workerFactoryProvider = DoubleCheck.provider(WorkerFactoryFactory.create(workerModule,
        () -> new FeatureFlagWorker.Builder(featureFlagsProvider.get(),
            tenantConfigPreferencesProvider.get()),
        ClassNotificationWorker.Builder::new,
        appDatabaseProvider));
  }

  public static DaggerAppComponent create(Application application) {
    return new DaggerAppComponent(application);
  }

  public DispatchingAndroidInjector<Object> androidInjector() {
    return dispatchingAndroidInjector;
  }

  public WorkerFactory workerFactory() {
    return workerFactoryProvider.get();
  }

  public ThemePersistence themePersistence() {
    return themePersistenceProvider.get();
  }
}
