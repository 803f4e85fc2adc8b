/*
 * Supplies a ScreenViewEvent from ServiceClientModule.provideServiceClient, which takes no
 * arguments and is called again on each get(). ClientFactory binds the same ScreenViewEvent type
 * from a different module. A null result raises NullPointerException.
 */
package app.di2;

import analytics.ScreenViewEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceClientFactory implements Factory<ScreenViewEvent> {
  private final ServiceClientModule module;

  public ServiceClientFactory(ServiceClientModule module) {
    this.module = module;
  }

  @Override
  public ScreenViewEvent get() {
    return provideServiceClient(module);
  }

  public static ServiceClientFactory create(ServiceClientModule module) {
    return new ServiceClientFactory(module);
  }

  public static ScreenViewEvent provideServiceClient(ServiceClientModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideServiceClient());
  }
}
