package app.di2;

import app.reserve.ScheduleFragment;
import app.reserve.ScheduleView;

/**
 * Yields a ScheduleView from ScheduleModule2.bindScheduleView, given the ScheduleFragment. The
 * fragment provider is read on every get().
 */
public final class ProvideRepositoryFactory implements xg.e_2<ScheduleView> {
  private final ScheduleModule2 module;

  private final gh.a_2<ScheduleFragment> fragmentProvider;

  public ProvideRepositoryFactory(
      ScheduleModule2 module, gh.a_2<ScheduleFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ScheduleView get() {
    return provideRepository(module, fragmentProvider.get());
  }

  public static ProvideRepositoryFactory create(
      ScheduleModule2 module, gh.a_2<ScheduleFragment> fragmentProvider) {
    return new ProvideRepositoryFactory(module, fragmentProvider);
  }

  /**
   * The module result passes through xg.i_2.e.
   */
  public static ScheduleView provideRepository(
      ScheduleModule2 instance, ScheduleFragment fragment) {
    return xg.i_2.e(instance.bindScheduleView(fragment));
  }
}
