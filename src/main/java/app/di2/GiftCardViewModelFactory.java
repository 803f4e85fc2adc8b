/*
 * Supplies a GiftCardViewModel by gathering twelve inputs from providers and passing them to
 * GiftCardModule.provideGiftCardViewModel. The inputs include a CustomerApi, a RemoteApi, the
 * ProductDetailFragment, a DispatcherProvider, Resources, the gift card state objects, a
 * MutableStateFlow of GiftCardOptions, a CoroutineScope, ThemePersistence, AppSettings and a
 * logger. Nothing is resolved until get runs. get then reads every provider in argument order and
 * hands the values to the static method, which forwards them to the module.
 */
package app.di2;

import android.content.res.Resources;

import app.api.CustomerApi;
import app.api.RemoteApi;
import app.buy.otherpayments.GiftCardOptionsState;
import app.buy.otherpayments.GiftCardState;
import app.buy.otherpayments.GiftCardViewModel;
import app.buy.otherpayments.ProductDetailFragment;
import app.messages.DispatcherProvider;
import app.messages.MixpanelApiWrapper;
import preferences.AppSettings;
import preferences.ThemePersistence;
import com.caldano.gritty.repository.models.GiftCardOptions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GiftCardViewModelFactory implements Factory<GiftCardViewModel> {
  private final GiftCardModule module;

  private final Provider<CustomerApi> repositoryProvider;

  private final Provider<RemoteApi> remoteProvider;

  private final Provider<ProductDetailFragment> paymentStateProvider;

  /**
   * Holds the DispatcherProvider source, whose value becomes the module's fourth argument.
   */
  private final Provider<DispatcherProvider> connectivityProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<GiftCardState> giftStateProvider;

  /**
   * Provider of the MutableStateFlow of GiftCardOptions. The flow value it returns is passed to
   * the module without wrapping or copying.
   */
  private final Provider<MutableStateFlow<GiftCardOptions>> optionsFlowProvider;

  private final Provider<GiftCardOptionsState> optionsStateProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<ThemePersistence> cacheProvider;

  private final Provider<AppSettings> clockProvider;

  /**
   * Source of the logger, whose value is the module's last argument.
   */
  private final Provider<MixpanelApiWrapper> loggerProvider;

  /**
   * Each of the twelve provider types is distinct. A parameter placed out of order in the
   * constructor, in create or in get therefore fails to compile rather than passing a wrong value.
   */
  public GiftCardViewModelFactory(GiftCardModule module,
      Provider<CustomerApi> repositoryProvider, Provider<RemoteApi> remoteProvider,
      Provider<ProductDetailFragment> paymentStateProvider,
      Provider<DispatcherProvider> connectivityProvider, Provider<Resources> resourcesProvider,
      Provider<GiftCardState> giftStateProvider,
      Provider<MutableStateFlow<GiftCardOptions>> optionsFlowProvider,
      Provider<GiftCardOptionsState> optionsStateProvider,
      Provider<CoroutineScope> scopeProvider, Provider<ThemePersistence> cacheProvider,
      Provider<AppSettings> clockProvider, Provider<MixpanelApiWrapper> loggerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.remoteProvider = remoteProvider;
    this.paymentStateProvider = paymentStateProvider;
    this.connectivityProvider = connectivityProvider;
    this.resourcesProvider = resourcesProvider;
    this.giftStateProvider = giftStateProvider;
    this.optionsFlowProvider = optionsFlowProvider;
    this.optionsStateProvider = optionsStateProvider;
    this.scopeProvider = scopeProvider;
    this.cacheProvider = cacheProvider;
    this.clockProvider = clockProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Only forwards to the constructor, in the same order, so wiring code can build the factory
   * without calling new.
   */
  public static GiftCardViewModelFactory create(GiftCardModule module,
      Provider<CustomerApi> repositoryProvider, Provider<RemoteApi> remoteProvider,
      Provider<ProductDetailFragment> paymentStateProvider,
      Provider<DispatcherProvider> connectivityProvider, Provider<Resources> resourcesProvider,
      Provider<GiftCardState> giftStateProvider,
      Provider<MutableStateFlow<GiftCardOptions>> optionsFlowProvider,
      Provider<GiftCardOptionsState> optionsStateProvider,
      Provider<CoroutineScope> scopeProvider, Provider<ThemePersistence> cacheProvider,
      Provider<AppSettings> clockProvider, Provider<MixpanelApiWrapper> loggerProvider) {
    return new GiftCardViewModelFactory(module, repositoryProvider, remoteProvider, paymentStateProvider, connectivityProvider, resourcesProvider, giftStateProvider, optionsFlowProvider, optionsStateProvider, scopeProvider, cacheProvider, clockProvider, loggerProvider);
  }

  /**
   * Static, so it works without a factory instance. Each argument goes straight to the module in
   * the same order, and the module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static GiftCardViewModel provideGiftCardViewModel(GiftCardModule instance,
      CustomerApi repository, RemoteApi remote, ProductDetailFragment paymentState,
      DispatcherProvider connectivity, Resources resources, GiftCardState giftState,
      MutableStateFlow<GiftCardOptions> optionsFlow, GiftCardOptionsState optionsState,
      CoroutineScope scope, ThemePersistence cache, AppSettings clock,
      MixpanelApiWrapper logger) {
    return Preconditions.checkNotNullFromProvides(instance.provideGiftCardViewModel(repository, remote, paymentState, connectivity, resources, giftState, optionsFlow, optionsState, scope, cache, clock, logger));
  }

  /**
   * Each call makes twelve provider reads, left to right as written, followed by one module call.
   * None of the values are kept, so a second call repeats all of it.
   */
  @Override
  public GiftCardViewModel get() {
    return provideGiftCardViewModel(module, repositoryProvider.get(), remoteProvider.get(), paymentStateProvider.get(), connectivityProvider.get(), resourcesProvider.get(), giftStateProvider.get(), optionsFlowProvider.get(), optionsStateProvider.get(), scopeProvider.get(), cacheProvider.get(), clockProvider.get(), loggerProvider.get());
  }
}
