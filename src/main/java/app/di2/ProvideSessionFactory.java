package app.di2;

import app.tenant.AchievementsRepository;
import app.tenant.LocationRepository;

import app.account.ClassesCompletedStateMachine;
import app.account.ClassesCompletedView;

import app.messages.DispatcherProvider;

/**
 * Produces a ClassesCompletedStateMachine from ClassesCompletedModule.providePresenter. Providers
 * are held unresolved until get().
 */
public final class ProvideSessionFactory implements xg.e_2<ClassesCompletedStateMachine> {
  private final ClassesCompletedModule module;

  private final gh.a_2<kotlinx.coroutines.p0_2> coroutineScopeProvider;

  private final gh.a_2<DispatcherProvider> dispatcherProvider;

  private final gh.a_2<ClassesCompletedView> classesCompletedViewProvider;

  private final gh.a_2<AchievementsRepository> achievementsRepositoryProvider;

  private final gh.a_2<LocationRepository> locationRepositoryProvider;

  public ProvideSessionFactory(
      ClassesCompletedModule module,
      gh.a_2<kotlinx.coroutines.p0_2> coroutineScopeProvider,
      gh.a_2<DispatcherProvider> dispatcherProvider,
      gh.a_2<ClassesCompletedView> classesCompletedViewProvider,
      gh.a_2<AchievementsRepository> achievementsRepositoryProvider,
      gh.a_2<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.classesCompletedViewProvider = classesCompletedViewProvider;
    this.achievementsRepositoryProvider = achievementsRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  /**
   * Resolves all five providers on every call, in field order, so sharing depends on the
   * providers.
   */
  @Override
  public ClassesCompletedStateMachine get() {
    return provideSession(
        module,
        coroutineScopeProvider.get(),
        dispatcherProvider.get(),
        classesCompletedViewProvider.get(),
        achievementsRepositoryProvider.get(),
        locationRepositoryProvider.get());
  }

  /**
   * Same as the constructor; argument order must match it.
   */
  public static ProvideSessionFactory create(
      ClassesCompletedModule module,
      gh.a_2<kotlinx.coroutines.p0_2> coroutineScopeProvider,
      gh.a_2<DispatcherProvider> dispatcherProvider,
      gh.a_2<ClassesCompletedView> classesCompletedViewProvider,
      gh.a_2<AchievementsRepository> achievementsRepositoryProvider,
      gh.a_2<LocationRepository> locationRepositoryProvider) {
    return new ProvideSessionFactory(
        module,
        coroutineScopeProvider,
        dispatcherProvider,
        classesCompletedViewProvider,
        achievementsRepositoryProvider,
        locationRepositoryProvider);
  }

  /**
   * Direct entry point for already resolved values. The module result passes through xg.i_2.e
   * before return.
   */
  public static ClassesCompletedStateMachine provideSession(
      ClassesCompletedModule instance,
      kotlinx.coroutines.p0_2 coroutineScope,
      DispatcherProvider dispatcher,
      ClassesCompletedView classesCompletedView,
      AchievementsRepository achievementsRepository,
      LocationRepository locationRepository) {
    return xg.i_2.e(instance.providePresenter(coroutineScope, dispatcher, classesCompletedView, achievementsRepository, locationRepository));
  }
}
