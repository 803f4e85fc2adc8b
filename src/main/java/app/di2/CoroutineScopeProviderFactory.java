package app.di2;

import app.reserve.ClassListFragment;

/**
 * Derives kotlinx.coroutines.p0_2 from ClassListFragment through provideLifecycleScope. Each get()
 * asks the module again instead of reusing an earlier result.
 */
public final class CoroutineScopeProviderFactory implements xg.e_2<kotlinx.coroutines.p0_2> {
  private final ClassListModule module;

  private final gh.a_2<ClassListFragment> provider;

  public CoroutineScopeProviderFactory(ClassListModule module,
      gh.a_2<ClassListFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public kotlinx.coroutines.p0_2 get() {
    return provideCoroutineScope(module, provider.get());
  }

  public static CoroutineScopeProviderFactory create(ClassListModule module,
      gh.a_2<ClassListFragment> provider) {
    return new CoroutineScopeProviderFactory(module, provider);
  }

  public static kotlinx.coroutines.p0_2 provideCoroutineScope(ClassListModule instance,
      ClassListFragment provider) {
    return xg.i_2.e(instance.provideLifecycleScope(provider));
  }
}
