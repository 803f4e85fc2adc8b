/*
 * Produces a Fragment by passing a ReserveFragment from its provider to
 * ClassHistoryModule.provideClassHistoryFragment. get() and the static provideFragment follow the
 * same path, so both reject a null module result.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.reserve.ReserveFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClassHistoryFragmentFactory implements Factory<Fragment> {
  private final ClassHistoryModule module;

  private final Provider<ReserveFragment> inputProvider;

  public ClassHistoryFragmentFactory(ClassHistoryModule module, Provider<ReserveFragment> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static Fragment provideFragment(ClassHistoryModule instance, ReserveFragment input) {
    // A null return from the module becomes a NullPointerException instead of an injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideClassHistoryFragment(input));
  }

  public static ClassHistoryFragmentFactory create(ClassHistoryModule module,
      Provider<ReserveFragment> inputProvider) {
    return new ClassHistoryFragmentFactory(module, inputProvider);
  }

  @Override
  public Fragment get() {
    // The provider is read on each call, not when the factory is constructed.
    return provideFragment(module, inputProvider.get());
  }
}
