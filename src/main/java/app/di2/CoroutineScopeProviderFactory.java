/*
 * Resolves a ClassListFragment and hands it with ClassListModule to the static
 * provideCoroutineScope, which get() and outside callers share.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import app.reserve.ClassListFragment;

/**
 * Derives CoroutineScope from ClassListFragment through provideLifecycleScope. Each get()
 * asks the module again instead of reusing an earlier result.
 */
public final class CoroutineScopeProviderFactory implements Factory<CoroutineScope> {
  private final ClassListModule module;

  /**
   * Resolved on every get(), so the scope follows whichever ClassListFragment this provider
   * currently supplies.
   */
  private final Provider<ClassListFragment> provider;

  public CoroutineScopeProviderFactory(ClassListModule module,
      Provider<ClassListFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CoroutineScope get() {
    return provideCoroutineScope(module, provider.get());
  }

  /**
   * Only stores the module and provider; no module method runs until get().
   */
  public static CoroutineScopeProviderFactory create(ClassListModule module,
      Provider<ClassListFragment> provider) {
    return new CoroutineScopeProviderFactory(module, provider);
  }

  public static CoroutineScope provideCoroutineScope(ClassListModule instance,
      ClassListFragment provider) {
    // checkNotNullFromProvides turns a null scope from the module into a NullPointerException at
    // injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycleScope(provider));
  }
}
