/*
 * Binds a ScheduleFragment to the ScheduleView type. get() pulls the fragment from its provider,
 * and ScheduleModule2.bindScheduleView supplies the returned view.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.reserve.ScheduleFragment;
import app.reserve.ScheduleView;

public final class ProvideRepositoryFactory implements Factory<ScheduleView> {
  private final ScheduleModule2 module;

  private final Provider<ScheduleFragment> fragmentProvider;

  public ProvideRepositoryFactory(
      ScheduleModule2 module, Provider<ScheduleFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ScheduleView get() {
    // The fragment is fetched on every call and never stored in the factory.
    return provideRepository(module, fragmentProvider.get());
  }

  public static ProvideRepositoryFactory create(
      ScheduleModule2 module, Provider<ScheduleFragment> fragmentProvider) {
    return new ProvideRepositoryFactory(module, fragmentProvider);
  }

  /**
   * The module result passes through Preconditions.checkNotNullFromProvides.
   */
  public static ScheduleView provideRepository(
      ScheduleModule2 instance, ScheduleFragment fragment) {
    // A null from bindScheduleView is turned into a NullPointerException at this call.
    return Preconditions.checkNotNullFromProvides(instance.bindScheduleView(fragment));
  }
}
