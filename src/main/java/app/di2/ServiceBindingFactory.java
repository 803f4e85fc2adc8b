/*
 * Provides a DispatcherProvider from DispatcherModule.provideDispatcher, the type
 * ClientPresenterFactory and PresenterFactory2 take as input. get() calls the static
 * provideService, which checks for null.
 */
package app.di2;

import app.messages.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceBindingFactory implements Factory<DispatcherProvider> {
  private final DispatcherModule module;

  public ServiceBindingFactory(DispatcherModule module) {
   this.module = module;
  }

  @Override
  public DispatcherProvider get() {
    return provideService(module);
  }

  public static ServiceBindingFactory create(DispatcherModule module) {
   return new ServiceBindingFactory(module);
  }

  public static DispatcherProvider provideService(DispatcherModule instance) {
   // checkNotNullFromProvides raises NullPointerException on a null module result.
   return Preconditions.checkNotNullFromProvides(instance.provideDispatcher());
  }
}
