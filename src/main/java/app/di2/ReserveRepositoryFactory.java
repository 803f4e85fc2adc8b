/*
 * Supplies a StateCallback2 by passing the InstructorAllClassesFragment from sourceProvider to
 * InstructorAllClassesModule.provideView. The fragment is fetched each time get() runs, and the
 * module method is called again on every call.
 */
package app.di2;

import app.reserve.InstructorAllClassesFragment;
import app.reserve.StateCallback2;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReserveRepositoryFactory implements Factory<StateCallback2> {
  private final InstructorAllClassesModule module;

  private final Provider<InstructorAllClassesFragment> sourceProvider;

  public ReserveRepositoryFactory(InstructorAllClassesModule module,
      Provider<InstructorAllClassesFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ReserveRepositoryFactory create(InstructorAllClassesModule module,
      Provider<InstructorAllClassesFragment> sourceProvider) {
    return new ReserveRepositoryFactory(module, sourceProvider);
  }

  public static StateCallback2 provide(InstructorAllClassesModule module,
      InstructorAllClassesFragment source) {
    // Static, so callers with the fragment already in hand can skip the factory; a null result
    // throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideView(source));
  }

  @Override
  public StateCallback2 get() {
    return provide(module, sourceProvider.get());
  }
}
