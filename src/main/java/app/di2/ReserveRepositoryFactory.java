package app.di2;

import app.reserve.InstructorAllClassesFragment;
import app.reserve.StateCallback2;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies a StateCallback2 from InstructorAllClassesModule.provideView. The
 * InstructorAllClassesFragment comes from sourceProvider on each get(), and this factory keeps no
 * result between calls.
 */
public final class ReserveRepositoryFactory implements e_2<StateCallback2> {
  private final InstructorAllClassesModule module;

  private final a_2<InstructorAllClassesFragment> sourceProvider;

  public ReserveRepositoryFactory(InstructorAllClassesModule module,
      a_2<InstructorAllClassesFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ReserveRepositoryFactory create(InstructorAllClassesModule module,
      a_2<InstructorAllClassesFragment> sourceProvider) {
    return new ReserveRepositoryFactory(module, sourceProvider);
  }

  public static StateCallback2 provide(InstructorAllClassesModule module,
      InstructorAllClassesFragment source) {
    return i_2.e(module.provideView(source));
  }

  @Override
  public StateCallback2 get() {
    return provide(module, sourceProvider.get());
  }
}
