package app.di2;

import app.account.AboutPresenter;
import app.account.AboutView;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies an AboutPresenter from AboutModule.provideView. The AboutView is pulled from
 * requestProvider on each get(), so no presenter is reused here.
 */
public final class UseCaseFactory implements e_2<AboutPresenter> {
  private final AboutModule module;

  private final a_2<AboutView> requestProvider;

  public UseCaseFactory(AboutModule module, a_2<AboutView> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  public static UseCaseFactory create(AboutModule module, a_2<AboutView> requestProvider) {
    return new UseCaseFactory(module, requestProvider);
  }

  public static AboutPresenter provide(AboutModule module, AboutView request) {
    return i_2.e(module.provideView(request));
  }

  @Override
  public AboutPresenter get() {
    return provide(module, requestProvider.get());
  }
}
