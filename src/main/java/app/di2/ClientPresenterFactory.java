/*
 * Creates a ClientPresenter through LoginModule from eight dependencies, each held as its own
 * Provider and resolved only when get() runs. get() reads every provider once and passes the
 * values positionally to the static provideClientPresenter. That method forwards them to
 * LoginModule.provideClientPresenter and rejects a null result. create and the constructor take
 * the same arguments in the same order.
 */
package app.di2;

import analytics.EventAnalytics;
import android.content.res.Resources;
import app.account.ClientPresenter;
import app.account.ViewModelStore;
import app.messages.DispatcherProvider;
import app.tenant.AccountRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import featureflags.FeatureFlags;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import reporting.ErrorReporter;

public final class ClientPresenterFactory implements Factory<ClientPresenter> {
  private final LoginModule module;

  /**
   * Field names differ from the types they carry. For example, dataSourceProvider yields the
   * ViewModelStore, analyticsProvider the AccountRepository, navigatorProvider the EventAnalytics
   * and dispatcherProvider the CoroutineScope, so match by type when editing.
   */
  private final Provider<ViewModelStore> dataSourceProvider;

  private final Provider<AccountRepository> analyticsProvider;

  private final Provider<DispatcherProvider> settingsProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<EventAnalytics> navigatorProvider;

  private final Provider<ErrorReporter> trackerProvider;

  private final Provider<FeatureFlags> preferencesProvider;

  private final Provider<CoroutineScope> dispatcherProvider;

  public ClientPresenterFactory(LoginModule module,
      Provider<ViewModelStore> dataSourceProvider,
      Provider<AccountRepository> analyticsProvider,
      Provider<DispatcherProvider> settingsProvider, Provider<Resources> resourcesProvider,
      Provider<EventAnalytics> navigatorProvider, Provider<ErrorReporter> trackerProvider,
      Provider<FeatureFlags> preferencesProvider,
      Provider<CoroutineScope> dispatcherProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
    this.resourcesProvider = resourcesProvider;
    this.navigatorProvider = navigatorProvider;
    this.trackerProvider = trackerProvider;
    this.preferencesProvider = preferencesProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ClientPresenter provideClientPresenter(LoginModule instance, ViewModelStore source,
      AccountRepository analytics, DispatcherProvider settings, Resources resources,
      EventAnalytics navigator, ErrorReporter tracker, FeatureFlags preferences,
      CoroutineScope dispatcher) {
    // The eight values go to the module in the exact order received, so any change to the module
    // method's parameters must be mirrored in this call, in get() and in both constructor
    // signatures. A null return becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideClientPresenter(source, analytics, settings, resources, navigator, tracker, preferences, dispatcher));
  }

  public static ClientPresenterFactory create(LoginModule module,
      Provider<ViewModelStore> dataSourceProvider,
      Provider<AccountRepository> analyticsProvider,
      Provider<DispatcherProvider> settingsProvider, Provider<Resources> resourcesProvider,
      Provider<EventAnalytics> navigatorProvider, Provider<ErrorReporter> trackerProvider,
      Provider<FeatureFlags> preferencesProvider,
      Provider<CoroutineScope> dispatcherProvider) {
    // Only stores the providers; none of them is resolved until get() is called.
    return new ClientPresenterFactory(module, dataSourceProvider, analyticsProvider, settingsProvider, resourcesProvider, navigatorProvider, trackerProvider, preferencesProvider, dispatcherProvider);
  }

  @Override
  public ClientPresenter get() {
    // Java evaluates these arguments left to right before the call, so all eight providers are
    // resolved in field order. If any provider throws, LoginModule is never invoked.
    return provideClientPresenter(module, dataSourceProvider.get(), analyticsProvider.get(), settingsProvider.get(), resourcesProvider.get(), navigatorProvider.get(), trackerProvider.get(), preferencesProvider.get(), dispatcherProvider.get());
  }
}
