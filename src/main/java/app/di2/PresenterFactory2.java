/*
 * Creates an agreement Presenter through AgreementDrawModule.provideAgreementDrawPresenter from
 * five providers: profile store, detail state, dispatcher provider, coroutine scope and event
 * analytics. get() resolves each once and passes the values positionally to the static
 * providePresenter, which forwards them and rejects a null result.
 */
package app.di2;

import agreement.Presenter;
import analytics.EventAnalytics;
import app.messages.DispatcherProvider;
import app.tenant.ProfileStore;
import signing.DetailState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class PresenterFactory2 implements Factory<Presenter> {
  private final AgreementDrawModule module;

  private final Provider<ProfileStore> stateProvider;

  /**
   * The type here is signing.DetailState, a different type from the callbacks.DetailState that
   * DetailFactory provides, so that factory cannot satisfy this provider.
   */
  private final Provider<DetailState> listProvider;

  private final Provider<DispatcherProvider> settingsProvider;

  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<EventAnalytics> navigatorProvider;

  public PresenterFactory2(AgreementDrawModule module, Provider<ProfileStore> stateProvider,
      Provider<DetailState> listProvider, Provider<DispatcherProvider> settingsProvider,
      Provider<CoroutineScope> dispatcherProvider, Provider<EventAnalytics> navigatorProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
    this.listProvider = listProvider;
    this.settingsProvider = settingsProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static PresenterFactory2 create(AgreementDrawModule module,
      Provider<ProfileStore> stateProvider, Provider<DetailState> listProvider,
      Provider<DispatcherProvider> settingsProvider, Provider<CoroutineScope> dispatcherProvider,
      Provider<EventAnalytics> navigatorProvider) {
    return new PresenterFactory2(module, stateProvider, listProvider, settingsProvider, dispatcherProvider, navigatorProvider);
  }

  public static Presenter providePresenter(AgreementDrawModule instance, ProfileStore state,
      DetailState list, DispatcherProvider settings, CoroutineScope dispatcher,
      EventAnalytics navigator) {
    // The argument order is state, list, settings, dispatcher, navigator, and it must stay aligned
    // with the module method. A null return becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAgreementDrawPresenter(state, list, settings, dispatcher, navigator));
  }

  @Override
  public Presenter get() {
    // All five providers are resolved left to right before the module is invoked, so a failing
    // provider stops the call before AgreementDrawModule runs.
    return providePresenter(module, stateProvider.get(), listProvider.get(), settingsProvider.get(), dispatcherProvider.get(), navigatorProvider.get());
  }
}
