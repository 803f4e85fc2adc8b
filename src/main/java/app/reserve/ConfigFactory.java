/*
 * Builds PresenterHolder objects from four providers. get() pulls one value from each provider and
 * hands them to newInstance, which calls the constructor. The constructor and create only store
 * the providers, so nothing is resolved until get() runs.
 */
package app.reserve;

import app.messages.DispatcherProvider;

import app.tenant.AccountRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

public final class ConfigFactory implements Factory<PresenterHolder> {
  private final Provider<DispatcherProvider> classRepositoryProvider;

  private final Provider<AccountRepository> sessionProvider;

  private final Provider<Coordinator> coordinatorProvider;

  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Providers are kept, not called, so each get() asks them again; whether two holders share a
   * dispatcher, account repository or scope depends on the providers passed in.
   */
  public ConfigFactory(Provider<DispatcherProvider> classRepositoryProvider,
      Provider<AccountRepository> sessionProvider, Provider<Coordinator> coordinatorProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.classRepositoryProvider = classRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public PresenterHolder get() {
    return newInstance(classRepositoryProvider.get(), sessionProvider.get(), coordinatorProvider.get(), scopeProvider.get());
  }

  public static ConfigFactory create(Provider<DispatcherProvider> classRepositoryProvider,
      Provider<AccountRepository> sessionProvider, Provider<Coordinator> coordinatorProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new ConfigFactory(classRepositoryProvider, sessionProvider, coordinatorProvider, scopeProvider);
  }

  /**
   * Builds a holder directly from values already in hand, without providers; the argument order
   * matches the PresenterHolder constructor.
   */
  public static PresenterHolder newInstance(DispatcherProvider classRepository,
      AccountRepository session, Coordinator coordinator, CoroutineScope scope) {
    return new PresenterHolder(classRepository, session, coordinator, scope);
  }
}
