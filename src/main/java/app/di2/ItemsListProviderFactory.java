package app.di2;

import app.reserve.ClassListFragment;
import app.reserve.ScheduleListener;

/**
 * Exposes a ClassListFragment as ScheduleListener through bindClassListView. The fragment provider
 * is resolved on every get().
 */
public final class ItemsListProviderFactory implements xg.e_2<ScheduleListener> {
  private final ClassListModule module;

  private final gh.a_2<ClassListFragment> provider;

  public ItemsListProviderFactory(ClassListModule module, gh.a_2<ClassListFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ScheduleListener get() {
    return provideItemsList(module, provider.get());
  }

  public static ItemsListProviderFactory create(ClassListModule module,
      gh.a_2<ClassListFragment> provider) {
    return new ItemsListProviderFactory(module, provider);
  }

  public static ScheduleListener provideItemsList(ClassListModule instance,
      ClassListFragment provider) {
    return xg.i_2.e(instance.bindClassListView(provider));
  }
}
