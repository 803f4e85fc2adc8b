package app.di2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.m_2;
import gh.Provider;
import xg.Factory;
import xg.Preconditions;

/**
 * Returns the m_2 value that FragmentModule.provideLifecycleOwner derives from a Fragment.
 */
public final class LifecycleOwnerFactory implements Factory<m_2> {
  private final FragmentModule module;

  private final Provider<Fragment> fragmentProvider;

  public LifecycleOwnerFactory(FragmentModule module, Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public m_2 get() {
    // The Fragment is looked up per call. The factory stores only the module and the provider.
    return provideLifecycleOwner(module, fragmentProvider.get());
  }

  public static LifecycleOwnerFactory create(FragmentModule module,
      Provider<Fragment> fragmentProvider) {
    return new LifecycleOwnerFactory(module, fragmentProvider);
  }

  public static m_2 provideLifecycleOwner(FragmentModule instance, Fragment fragment) {
    return Preconditions.e(instance.provideLifecycleOwner(fragment));
  }
}
