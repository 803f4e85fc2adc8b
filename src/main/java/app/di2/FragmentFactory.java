/*
 * Exposes an InstructorAllClassesFragment as a plain Fragment by handing it to
 * InstructorAllClassesModule.provideFragment. get() pulls the fragment from argsProvider each time
 * and rejects a null result from the module with a NullPointerException.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.reserve.InstructorAllClassesFragment;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentFactory implements Factory<Fragment> {
  private final InstructorAllClassesModule module;

  private final Provider<InstructorAllClassesFragment> argsProvider;

  public FragmentFactory(InstructorAllClassesModule module,
      Provider<InstructorAllClassesFragment> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  public static FragmentFactory create(InstructorAllClassesModule module,
      Provider<InstructorAllClassesFragment> argsProvider) {
    return new FragmentFactory(module, argsProvider);
  }

  public static Fragment provide(InstructorAllClassesModule module,
      InstructorAllClassesFragment args) {
    // The declared result type is Fragment, so callers see only that supertype of whatever the
    // module returns.
    return Preconditions.checkNotNullFromProvides(module.provideFragment(args));
  }

  @Override
  public Fragment get() {
    return provide(module, argsProvider.get());
  }
}
