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
import app.preferences.AppSettings;
import preferences.ThemePersistence;
import com.caldano.gritty.repository.models.GiftCardOptions;
import gh.a_2;
import kotlinx.coroutines.p0_2;
import kotlinx.coroutines.flow.w_2;
import xg.e_2;
import xg.i_2;

/**
 * Produces a GiftCardViewModel from GiftCardModule and twelve sources. The sources are matched by
 * position across the constructor, create, provideGiftCardViewModel and the module call.
 */
public final class GiftCardViewModelFactory implements e_2<GiftCardViewModel> {
  private final GiftCardModule module;

  private final a_2<CustomerApi> repositoryProvider;

  private final a_2<RemoteApi> remoteProvider;

  private final a_2<ProductDetailFragment> paymentStateProvider;

  private final a_2<DispatcherProvider> connectivityProvider;

  private final a_2<Resources> resourcesProvider;

  private final a_2<GiftCardState> giftStateProvider;

  private final a_2<w_2<GiftCardOptions>> optionsFlowProvider;

  private final a_2<GiftCardOptionsState> optionsStateProvider;

  private final a_2<p0_2> scopeProvider;

  private final a_2<ThemePersistence> cacheProvider;

  private final a_2<AppSettings> clockProvider;

  private final a_2<MixpanelApiWrapper> loggerProvider;

  /**
   * Only stores the twelve sources and reads none of them, so building the factory has no side
   * effects on them. The fields are final, so the set of sources is fixed for the factory's life.
   */
  public GiftCardViewModelFactory(GiftCardModule module,
      a_2<CustomerApi> repositoryProvider, a_2<RemoteApi> remoteProvider,
      a_2<ProductDetailFragment> paymentStateProvider,
      a_2<DispatcherProvider> connectivityProvider, a_2<Resources> resourcesProvider,
      a_2<GiftCardState> giftStateProvider,
      a_2<w_2<GiftCardOptions>> optionsFlowProvider,
      a_2<GiftCardOptionsState> optionsStateProvider,
      a_2<p0_2> scopeProvider, a_2<ThemePersistence> cacheProvider,
      a_2<AppSettings> clockProvider, a_2<MixpanelApiWrapper> loggerProvider) {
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
   * Static equivalent of the constructor, taking the same arguments in the same order.
   */
  public static GiftCardViewModelFactory create(GiftCardModule module,
      a_2<CustomerApi> repositoryProvider, a_2<RemoteApi> remoteProvider,
      a_2<ProductDetailFragment> paymentStateProvider,
      a_2<DispatcherProvider> connectivityProvider, a_2<Resources> resourcesProvider,
      a_2<GiftCardState> giftStateProvider,
      a_2<w_2<GiftCardOptions>> optionsFlowProvider,
      a_2<GiftCardOptionsState> optionsStateProvider,
      a_2<p0_2> scopeProvider, a_2<ThemePersistence> cacheProvider,
      a_2<AppSettings> clockProvider, a_2<MixpanelApiWrapper> loggerProvider) {
    return new GiftCardViewModelFactory(module, repositoryProvider, remoteProvider, paymentStateProvider, connectivityProvider, resourcesProvider, giftStateProvider, optionsFlowProvider, optionsStateProvider, scopeProvider, cacheProvider, clockProvider, loggerProvider);
  }

  /**
   * Static, so it works without a factory instance. Each argument goes straight to the module in
   * the same order, and the module's result passes through i_2.e.
   */
  public static GiftCardViewModel provideGiftCardViewModel(GiftCardModule instance,
      CustomerApi repository, RemoteApi remote, ProductDetailFragment paymentState,
      DispatcherProvider connectivity, Resources resources, GiftCardState giftState,
      w_2<GiftCardOptions> optionsFlow, GiftCardOptionsState optionsState,
      p0_2 scope, ThemePersistence cache, AppSettings clock,
      MixpanelApiWrapper logger) {
    return i_2.e(instance.provideGiftCardViewModel(repository, remote, paymentState, connectivity, resources, giftState, optionsFlow, optionsState, scope, cache, clock, logger));
  }

  @Override
  public GiftCardViewModel get() {
    // Java evaluates arguments left to right, so the sources are read from repository through
    // logger in this order. Every source is read again on each call, and this class keeps no view
    // model between calls.
    return provideGiftCardViewModel(module, repositoryProvider.get(), remoteProvider.get(), paymentStateProvider.get(), connectivityProvider.get(), resourcesProvider.get(), giftStateProvider.get(), optionsFlowProvider.get(), optionsStateProvider.get(), scopeProvider.get(), cacheProvider.get(), clockProvider.get(), loggerProvider.get());
  }
}
