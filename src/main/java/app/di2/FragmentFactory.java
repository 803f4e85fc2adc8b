package app.di2;

import androidx.fragment.app.Fragment;
import app.reserve.InstructorAllClassesFragment;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies the Fragment from InstructorAllClassesModule.provideFragment for the
 * InstructorAllClassesFragment read from argsProvider. Each get() calls the module again, with no
 * caching here.
 */
public final class FragmentFactory implements e_2<Fragment> {
  private final InstructorAllClassesModule module;

  private final a_2<InstructorAllClassesFragment> argsProvider;

  public FragmentFactory(InstructorAllClassesModule module,
      a_2<InstructorAllClassesFragment> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  public static FragmentFactory create(InstructorAllClassesModule module,
      a_2<InstructorAllClassesFragment> argsProvider) {
    return new FragmentFactory(module, argsProvider);
  }

  public static Fragment provide(InstructorAllClassesModule module,
      InstructorAllClassesFragment args) {
    return i_2.e(module.provideFragment(args));
  }

  @Override
  public Fragment get() {
    return provide(module, argsProvider.get());
  }
}
