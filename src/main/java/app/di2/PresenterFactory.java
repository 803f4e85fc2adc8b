/*
 * Assembles a CreditsPresenter through CreditsModule.provideCreditsPresenter from eight
 * dependencies, each pulled from its provider on every get(). The constructor and create only
 * store the providers, so nothing is resolved until get(). The static providePresenter takes
 * resolved values in the same order and rejects a null presenter with NullPointerException.
 * Several field names do not match the types they supply, so the type, not the name, tells which
 * argument each one fills.
 */
package app.di2;

import android.content.res.Resources;
import app.account.CreditsStateCallback;
import app.account.CreditsPresenter;
import app.messages.DispatcherProvider;
import app.rows.PriceFormatter;
import app.session.SessionStore;
import app.tenant.AccountRepository;
import com.caldano.gritty.ui.navigation.Navigator;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<CreditsPresenter> {
  private final CreditsModule module;

  /**
   * Supplies the CreditsStateCallback that fills the module's first argument.
   */
  private final Provider<CreditsStateCallback> navigatorProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<AccountRepository> reserveProvider;

  /**
   * Supplies the DispatcherProvider, passed fourth.
   */
  private final Provider<DispatcherProvider> lifecycleProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies the SessionStore, passed sixth.
   */
  private final Provider<SessionStore> dispatcherProvider;

  /**
   * Supplies the Navigator, passed seventh.
   */
  private final Provider<Navigator> routerProvider;

  /**
   * Supplies the PriceFormatter, passed last.
   */
  private final Provider<PriceFormatter> sessionProvider;

  public PresenterFactory(CreditsModule module,
      Provider<CreditsStateCallback> navigatorProvider,
      Provider<CoroutineScope> scopeProvider, Provider<AccountRepository> reserveProvider,
      Provider<DispatcherProvider> lifecycleProvider, Provider<Resources> resourcesProvider,
      Provider<SessionStore> dispatcherProvider, Provider<Navigator> routerProvider,
      Provider<PriceFormatter> sessionProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.scopeProvider = scopeProvider;
    this.reserveProvider = reserveProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.resourcesProvider = resourcesProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CreditsPresenter get() {
    // Arguments are resolved left to right in the module method's order. If one provider throws,
    // the providers after it are never asked.
    return providePresenter(module, navigatorProvider.get(), scopeProvider.get(), reserveProvider.get(), lifecycleProvider.get(), resourcesProvider.get(), dispatcherProvider.get(), routerProvider.get(), sessionProvider.get());
  }

  public static PresenterFactory create(CreditsModule module,
      Provider<CreditsStateCallback> navigatorProvider,
      Provider<CoroutineScope> scopeProvider, Provider<AccountRepository> reserveProvider,
      Provider<DispatcherProvider> lifecycleProvider, Provider<Resources> resourcesProvider,
      Provider<SessionStore> dispatcherProvider, Provider<Navigator> routerProvider,
      Provider<PriceFormatter> sessionProvider) {
    return new PresenterFactory(module, navigatorProvider, scopeProvider, reserveProvider, lifecycleProvider, resourcesProvider, dispatcherProvider, routerProvider, sessionProvider);
  }

  public static CreditsPresenter providePresenter(CreditsModule instance,
      CreditsStateCallback navigator, CoroutineScope scope, AccountRepository reserve,
      DispatcherProvider lifecycle, Resources resources, SessionStore dispatcher, Navigator router,
      PriceFormatter session) {
    return Preconditions.checkNotNullFromProvides(instance.provideCreditsPresenter(navigator, scope, reserve, lifecycle, resources, dispatcher, router, session));
  }
}
