/*
 * Yields a CoroutineScope from FragmentModule.provideCoroutineScope, applied to the Fragment that
 * fragmentProvider supplies. Each get() asks the provider for the Fragment again and calls the
 * module again, so the factory holds no scope of its own. Whether the same scope comes back
 * depends on the module and the provider, and a null result raises NullPointerException.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final FragmentModule module;

  private final Provider<Fragment> fragmentProvider;

  public FragmentCoroutineScopeFactory(FragmentModule module,
      Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CoroutineScope get() {
    return provideCoroutineScope(module, fragmentProvider.get());
  }

  public static CoroutineScope provideCoroutineScope(FragmentModule instance, Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineScope(fragment));
  }

  public static FragmentCoroutineScopeFactory create(FragmentModule module,
      Provider<Fragment> fragmentProvider) {
    return new FragmentCoroutineScopeFactory(module, fragmentProvider);
  }
}
