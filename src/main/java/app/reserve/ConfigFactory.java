package app.reserve;

import app.messages.DispatcherProvider;

import app.tenant.AccountRepository;

import gh.a_2;

import kotlinx.coroutines.p0_2;

import xg.e_2;

/**
 * Supplies PresenterHolder from four providers. The DispatcherProvider is passed under the name
 * classRepository.
 */
public final class ConfigFactory implements e_2<PresenterHolder> {
  private final a_2<DispatcherProvider> classRepositoryProvider;

  private final a_2<AccountRepository> sessionProvider;

  private final a_2<Coordinator> coordinatorProvider;

  private final a_2<p0_2> scopeProvider;

  public ConfigFactory(a_2<DispatcherProvider> classRepositoryProvider,
      a_2<AccountRepository> sessionProvider, a_2<Coordinator> coordinatorProvider,
      a_2<p0_2> scopeProvider) {
    this.classRepositoryProvider = classRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public PresenterHolder get() {
    // All four providers are resolved on every call, in constructor order, so this factory never
    // hands back the same PresenterHolder twice.
    return newInstance(classRepositoryProvider.get(), sessionProvider.get(), coordinatorProvider.get(), scopeProvider.get());
  }

  public static ConfigFactory create(a_2<DispatcherProvider> classRepositoryProvider,
      a_2<AccountRepository> sessionProvider, a_2<Coordinator> coordinatorProvider,
      a_2<p0_2> scopeProvider) {
    return new ConfigFactory(classRepositoryProvider, sessionProvider, coordinatorProvider, scopeProvider);
  }

  /**
   * Takes resolved values and skips the providers.
   */
  public static PresenterHolder newInstance(DispatcherProvider classRepository,
      AccountRepository session, Coordinator coordinator, p0_2 scope) {
    return new PresenterHolder(classRepository, session, coordinator, scope);
  }
}
