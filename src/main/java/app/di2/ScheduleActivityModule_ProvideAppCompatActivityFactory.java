package app.di2;

import com.caldano.gritty.ui.navigation.ScheduleActivity;

/**
 * Exposes ScheduleActivity as androidx.appcompat.app.c_2 through bindActivity.
 * ScheduleActivityModule_ProvideScheduleActivityFactory exposes the same activity type as
 * LayoutResProvider.
 */
public final class ScheduleActivityModule_ProvideAppCompatActivityFactory implements xg.e_2<androidx.appcompat.app.c_2> {
  private final ScheduleActivityModule module;

  private final gh.a_2<ScheduleActivity> activityProvider;

  public ScheduleActivityModule_ProvideAppCompatActivityFactory(ScheduleActivityModule module,
      gh.a_2<ScheduleActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public androidx.appcompat.app.c_2 get() {
    return provideAppCompatActivity(module, activityProvider.get());
  }

  /**
   * Only stores the provider. The activity is not requested until get().
   */
  public static ScheduleActivityModule_ProvideAppCompatActivityFactory create(
      ScheduleActivityModule module, gh.a_2<ScheduleActivity> activityProvider) {
    return new ScheduleActivityModule_ProvideAppCompatActivityFactory(module, activityProvider);
  }

  public static androidx.appcompat.app.c_2 provideAppCompatActivity(ScheduleActivityModule instance,
      ScheduleActivity activityProvider) {
    return xg.i_2.e(instance.bindActivity(activityProvider));
  }
}
