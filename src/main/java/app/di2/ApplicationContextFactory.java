package app.di2;

import android.app.Application;
import android.content.Context;

import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Produces a Context from ContextModule, given the Application.
 */
public final class ApplicationContextFactory implements e_2<Context> {
  private final ContextModule module;

  private final a_2<Application> applicationProvider;

  public ApplicationContextFactory(ContextModule module,
      a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationContextFactory create(ContextModule module,
      a_2<Application> applicationProvider) {
    return new ApplicationContextFactory(module, applicationProvider);
  }

  /**
   * Static, so it works without a factory instance.
   */
  public static Context provideContext(ContextModule instance, Application application) {
    // Context cannot be null
    return i_2.e(instance.provideContext(application));
  }

  @Override
  public Context get() {
    // Reads the application source on every call and caches nothing.
    return provideContext(module, applicationProvider.get());
  }
}
