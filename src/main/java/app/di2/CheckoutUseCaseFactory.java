/*
 * Builds an AllPurchasesStateMachine by passing six dependencies to
 * PurchasesFragmentModule.providePresenter. The constructor only stores the module and the six
 * providers, and nothing is resolved until get(). At that point a value is pulled from each
 * provider and handed to the static provide. Because get() keeps no result, each call asks the
 * module again, so any sharing of instances has to come from the providers or the module.
 */
package app.di2;

import android.content.res.Resources;
import app.account.AllPurchasesStateMachine;
import app.account.PurchasesUtil;
import app.account.StateCallback;
import app.messages.DispatcherProvider;
import app.tenant.AccountRepository;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckoutUseCaseFactory implements Factory<AllPurchasesStateMachine> {
  private final PurchasesFragmentModule module;

  private final Provider<StateCallback> cartProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<AccountRepository> analyticsProvider;

  private final Provider<DispatcherProvider> sessionProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<PurchasesUtil> settingsProvider;

  /**
   * Stores the providers without calling them, so building this factory has no side effects and
   * can happen before the dependencies exist.
   */
  public CheckoutUseCaseFactory(PurchasesFragmentModule module,
      Provider<StateCallback> cartProvider, Provider<CoroutineScope> scopeProvider,
      Provider<AccountRepository> analyticsProvider,
      Provider<DispatcherProvider> sessionProvider, Provider<Resources> resourcesProvider,
      Provider<PurchasesUtil> settingsProvider) {
    this.module = module;
    this.cartProvider = cartProvider;
    this.scopeProvider = scopeProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
    this.resourcesProvider = resourcesProvider;
    this.settingsProvider = settingsProvider;
  }

  public static CheckoutUseCaseFactory create(PurchasesFragmentModule module,
      Provider<StateCallback> cartProvider, Provider<CoroutineScope> scopeProvider,
      Provider<AccountRepository> analyticsProvider,
      Provider<DispatcherProvider> sessionProvider, Provider<Resources> resourcesProvider,
      Provider<PurchasesUtil> settingsProvider) {
    return new CheckoutUseCaseFactory(module, cartProvider, scopeProvider, analyticsProvider, sessionProvider, resourcesProvider, settingsProvider);
  }

  /**
   * Static, so a caller that already holds resolved values can skip the factory instance; a null
   * from providePresenter throws a NullPointerException here.
   */
  public static AllPurchasesStateMachine provide(PurchasesFragmentModule module, StateCallback cart,
      CoroutineScope scope, AccountRepository analytics, DispatcherProvider session,
      Resources resources, PurchasesUtil settings) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(cart, scope, analytics, session, resources, settings));
  }

  @Override
  public AllPurchasesStateMachine get() {
    // Java evaluates these arguments left to right, so the providers are called in the order cart,
    // scope, analytics, session, resources, settings, which matters if any of them has side
    // effects.
    return provide(module, cartProvider.get(), scopeProvider.get(), analyticsProvider.get(), sessionProvider.get(), resourcesProvider.get(), settingsProvider.get());
  }
}
