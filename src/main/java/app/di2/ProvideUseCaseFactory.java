/*
 * Turns a ClassesCompletedFragment into a ClassesCompletedView through
 * ClassesCompletedModule.bindView, resolving the fragment from its provider on each get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.account.ClassesCompletedFragment;
import app.account.ClassesCompletedView;

public final class ProvideUseCaseFactory implements Factory<ClassesCompletedView> {
  private final ClassesCompletedModule module;

  /**
   * Held as a provider and not resolved at construction, so no fragment is needed until a view is
   * requested.
   */
  private final Provider<ClassesCompletedFragment> fragmentProvider;

  public ProvideUseCaseFactory(
      ClassesCompletedModule module, Provider<ClassesCompletedFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ClassesCompletedView get() {
    // The fragment is not cached. If the provider starts returning a different fragment, the next
    // get() binds the view to that one.
    return provideUseCase(module, fragmentProvider.get());
  }

  public static ProvideUseCaseFactory create(
      ClassesCompletedModule module, Provider<ClassesCompletedFragment> fragmentProvider) {
    return new ProvideUseCaseFactory(module, fragmentProvider);
  }

  /**
   * The module result passes through Preconditions.checkNotNullFromProvides before return.
   */
  public static ClassesCompletedView provideUseCase(
      ClassesCompletedModule instance, ClassesCompletedFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.bindView(fragment));
  }
}
