package app.di2;

import app.account.CardPresenter;
import app.account.ChangePasswordFragment;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies a CardPresenter from ChangePasswordModule.provideView. The ChangePasswordFragment is
 * read from stateProvider at each get(), and nothing is stored.
 */
public final class ViewStateFactory implements e_2<CardPresenter> {
  private final ChangePasswordModule module;

  private final a_2<ChangePasswordFragment> stateProvider;

  public ViewStateFactory(ChangePasswordModule module,
      a_2<ChangePasswordFragment> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static ViewStateFactory create(ChangePasswordModule module,
      a_2<ChangePasswordFragment> stateProvider) {
    return new ViewStateFactory(module, stateProvider);
  }

  public static CardPresenter provide(ChangePasswordModule module, ChangePasswordFragment state) {
    return i_2.e(module.provideView(state));
  }

  @Override
  public CardPresenter get() {
    return provide(module, stateProvider.get());
  }
}
