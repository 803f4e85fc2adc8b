/*
 * Fetches the Fragment from fragmentProvider on every get() and hands it to the module, so the
 * Lifecycle returned follows whichever Fragment the provider yields at that moment. The module
 * method is named provideLifecycleOwner, but the bound type is Lifecycle, not a LifecycleOwner.
 * The static provideLifecycleOwner skips the provider step, and both paths throw
 * NullPointerException on a null result.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the Lifecycle value that FragmentModule.provideLifecycleOwner derives from a Fragment.
 */
public final class LifecycleOwnerFactory implements Factory<Lifecycle> {
  private final FragmentModule module;

  private final Provider<Fragment> fragmentProvider;

  public LifecycleOwnerFactory(FragmentModule module, Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lifecycle get() {
    return provideLifecycleOwner(module, fragmentProvider.get());
  }

  public static LifecycleOwnerFactory create(FragmentModule module,
      Provider<Fragment> fragmentProvider) {
    return new LifecycleOwnerFactory(module, fragmentProvider);
  }

  public static Lifecycle provideLifecycleOwner(FragmentModule instance, Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycleOwner(fragment));
  }
}
