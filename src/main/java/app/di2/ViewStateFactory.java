/*
 * Supplies a CardPresenter by passing the ChangePasswordFragment from stateProvider to
 * ChangePasswordModule.provideView, fetching the fragment again on each get().
 */
package app.di2;

import app.account.CardPresenter;
import app.account.ChangePasswordFragment;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewStateFactory implements Factory<CardPresenter> {
  private final ChangePasswordModule module;

  private final Provider<ChangePasswordFragment> stateProvider;

  public ViewStateFactory(ChangePasswordModule module,
      Provider<ChangePasswordFragment> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static ViewStateFactory create(ChangePasswordModule module,
      Provider<ChangePasswordFragment> stateProvider) {
    return new ViewStateFactory(module, stateProvider);
  }

  public static CardPresenter provide(ChangePasswordModule module, ChangePasswordFragment state) {
    // A null from provideView throws a NullPointerException; ScheduleFragmentFactory calls
    // provideFragment on this module with the same fragment type.
    return Preconditions.checkNotNullFromProvides(module.provideView(state));
  }

  @Override
  public CardPresenter get() {
    return provide(module, stateProvider.get());
  }
}
