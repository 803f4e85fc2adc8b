package app.di2;

import app.account.ClassesCompletedFragment;
import app.account.ClassesCompletedView;

/**
 * Yields a ClassesCompletedView from ClassesCompletedModule.bindView. ProvideSessionFactory takes
 * this type as one of its inputs.
 */
public final class ProvideUseCaseFactory implements xg.e_2<ClassesCompletedView> {
  private final ClassesCompletedModule module;

  private final gh.a_2<ClassesCompletedFragment> fragmentProvider;

  public ProvideUseCaseFactory(
      ClassesCompletedModule module, gh.a_2<ClassesCompletedFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ClassesCompletedView get() {
    return provideUseCase(module, fragmentProvider.get());
  }

  public static ProvideUseCaseFactory create(
      ClassesCompletedModule module, gh.a_2<ClassesCompletedFragment> fragmentProvider) {
    return new ProvideUseCaseFactory(module, fragmentProvider);
  }

  /**
   * The module result passes through xg.i_2.e before return.
   */
  public static ClassesCompletedView provideUseCase(
      ClassesCompletedModule instance, ClassesCompletedFragment fragment) {
    return xg.i_2.e(instance.bindView(fragment));
  }
}
