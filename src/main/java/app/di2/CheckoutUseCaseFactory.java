package app.di2;

import android.content.res.Resources;
import app.account.AllPurchasesStateMachine;
import app.account.PurchasesUtil;
import app.account.StateCallback;
import app.messages.DispatcherProvider;
import app.tenant.AccountRepository;
import gh.a_2;
import kotlinx.coroutines.p0_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies an AllPurchasesStateMachine built by PurchasesFragmentModule.providePresenter from six
 * inputs. Each input is read from its own provider on every get().
 */
public final class CheckoutUseCaseFactory implements e_2<AllPurchasesStateMachine> {
  private final PurchasesFragmentModule module;

  private final a_2<StateCallback> cartProvider;

  private final a_2<p0_2> scopeProvider;

  private final a_2<AccountRepository> analyticsProvider;

  private final a_2<DispatcherProvider> sessionProvider;

  private final a_2<Resources> resourcesProvider;

  private final a_2<PurchasesUtil> settingsProvider;

  public CheckoutUseCaseFactory(PurchasesFragmentModule module,
      a_2<StateCallback> cartProvider, a_2<p0_2> scopeProvider,
      a_2<AccountRepository> analyticsProvider,
      a_2<DispatcherProvider> sessionProvider, a_2<Resources> resourcesProvider,
      a_2<PurchasesUtil> settingsProvider) {
    this.module = module;
    this.cartProvider = cartProvider;
    this.scopeProvider = scopeProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
    this.resourcesProvider = resourcesProvider;
    this.settingsProvider = settingsProvider;
  }

  public static CheckoutUseCaseFactory create(PurchasesFragmentModule module,
      a_2<StateCallback> cartProvider, a_2<p0_2> scopeProvider,
      a_2<AccountRepository> analyticsProvider,
      a_2<DispatcherProvider> sessionProvider, a_2<Resources> resourcesProvider,
      a_2<PurchasesUtil> settingsProvider) {
    return new CheckoutUseCaseFactory(module, cartProvider, scopeProvider, analyticsProvider, sessionProvider, resourcesProvider, settingsProvider);
  }

  /**
   * The parameter order here must track providePresenter's parameters. The create and get methods
   * pass their values in this same order.
   */
  public static AllPurchasesStateMachine provide(PurchasesFragmentModule module, StateCallback cart,
      p0_2 scope, AccountRepository analytics, DispatcherProvider session,
      Resources resources, PurchasesUtil settings) {
    return i_2.e(module.providePresenter(cart, scope, analytics, session, resources, settings));
  }

  @Override
  public AllPurchasesStateMachine get() {
    // Providers are queried left to right, from StateCallback first to PurchasesUtil last. Each
    // get() fetches a fresh set of inputs.
    return provide(module, cartProvider.get(), scopeProvider.get(), analyticsProvider.get(), sessionProvider.get(), resourcesProvider.get(), settingsProvider.get());
  }
}
