/*
 * Supplies an AboutPresenter by handing the AboutView from requestProvider to
 * AboutModule.provideView. The view is resolved on every get(), and a null from the module throws
 * a NullPointerException.
 */
package app.di2;

import app.account.AboutPresenter;
import app.account.AboutView;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCaseFactory implements Factory<AboutPresenter> {
  private final AboutModule module;

  private final Provider<AboutView> requestProvider;

  public UseCaseFactory(AboutModule module, Provider<AboutView> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  public static UseCaseFactory create(AboutModule module, Provider<AboutView> requestProvider) {
    return new UseCaseFactory(module, requestProvider);
  }

  /**
   * Static, so callers already holding the view can skip constructing the factory.
   */
  public static AboutPresenter provide(AboutModule module, AboutView request) {
    return Preconditions.checkNotNullFromProvides(module.provideView(request));
  }

  @Override
  public AboutPresenter get() {
    return provide(module, requestProvider.get());
  }
}
