/*
 * Turns the Application into the Context that the graph hands out, by passing it to
 * ContextModule.provideContext. The Application is taken from its provider only inside get.
 */
package app.di2;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationContextFactory implements Factory<Context> {
  private final ContextModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationContextFactory(ContextModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationContextFactory create(ContextModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationContextFactory(module, applicationProvider);
  }

  public static Context provideContext(ContextModule instance, Application application) {
    // Context cannot be null
    return Preconditions.checkNotNullFromProvides(instance.provideContext(application));
  }

  /**
   * Calls the module anew on each call, so whether callers share one Context depends on what the
   * module returns for the same Application.
   */
  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }
}
