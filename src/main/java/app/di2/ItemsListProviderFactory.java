/*
 * Supplies a ScheduleListener by resolving a ClassListFragment and passing it to
 * ClassListModule.bindClassListView; get() delegates to the static provideItemsList, so each call
 * asks the module again. CoroutineScopeProviderFactory uses the same module and fragment type.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.reserve.ClassListFragment;
import app.reserve.ScheduleListener;

public final class ItemsListProviderFactory implements Factory<ScheduleListener> {
  private final ClassListModule module;

  private final Provider<ClassListFragment> provider;

  public ItemsListProviderFactory(ClassListModule module, Provider<ClassListFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ScheduleListener get() {
    return provideItemsList(module, provider.get());
  }

  public static ItemsListProviderFactory create(ClassListModule module,
      Provider<ClassListFragment> provider) {
    return new ItemsListProviderFactory(module, provider);
  }

  public static ScheduleListener provideItemsList(ClassListModule instance,
      ClassListFragment provider) {
    // A null from bindClassListView throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.bindClassListView(provider));
  }
}
