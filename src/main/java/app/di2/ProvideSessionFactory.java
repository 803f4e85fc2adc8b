/*
 * Supplies a ClassesCompletedStateMachine through ClassesCompletedModule.providePresenter. The
 * five inputs are a CoroutineScope, a DispatcherProvider, a ClassesCompletedView, an
 * AchievementsRepository and a LocationRepository. The constructor only stores their providers,
 * and get() resolves all five in that order before calling the static provideSession. A null from
 * the module is turned into a NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import app.tenant.AchievementsRepository;
import app.tenant.LocationRepository;

import app.account.ClassesCompletedStateMachine;
import app.account.ClassesCompletedView;

import app.messages.DispatcherProvider;

public final class ProvideSessionFactory implements Factory<ClassesCompletedStateMachine> {
  /**
   * Shared with every call; each get() invokes providePresenter on this same instance.
   */
  private final ClassesCompletedModule module;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * A ClassesCompletedView of this type is what ProvideUseCaseFactory yields from the same
   * module's bindView; here it is resolved again at every get().
   */
  private final Provider<ClassesCompletedView> classesCompletedViewProvider;

  private final Provider<AchievementsRepository> achievementsRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Records the providers only; nothing is resolved until get().
   */
  public ProvideSessionFactory(
      ClassesCompletedModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ClassesCompletedView> classesCompletedViewProvider,
      Provider<AchievementsRepository> achievementsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.classesCompletedViewProvider = classesCompletedViewProvider;
    this.achievementsRepositoryProvider = achievementsRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public ClassesCompletedStateMachine get() {
    // Resolves scope, dispatcher, view, achievements repository and location repository left to
    // right, matching the parameters of provideSession.
    return provideSession(
        module,
        coroutineScopeProvider.get(),
        dispatcherProvider.get(),
        classesCompletedViewProvider.get(),
        achievementsRepositoryProvider.get(),
        locationRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same six arguments.
   */
  public static ProvideSessionFactory create(
      ClassesCompletedModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ClassesCompletedView> classesCompletedViewProvider,
      Provider<AchievementsRepository> achievementsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new ProvideSessionFactory(
        module,
        coroutineScopeProvider,
        dispatcherProvider,
        classesCompletedViewProvider,
        achievementsRepositoryProvider,
        locationRepositoryProvider);
  }

  /**
   * Direct entry point for already resolved values. The module result passes through Preconditions.checkNotNullFromProvides
   * before return.
   */
  public static ClassesCompletedStateMachine provideSession(
      ClassesCompletedModule instance,
      CoroutineScope coroutineScope,
      DispatcherProvider dispatcher,
      ClassesCompletedView classesCompletedView,
      AchievementsRepository achievementsRepository,
      LocationRepository locationRepository) {
    // Because of the null check here, a failed build shows up when the value is injected, not
    // later when the state machine is first used.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(coroutineScope, dispatcher, classesCompletedView, achievementsRepository, locationRepository));
  }
}
