/*
 * Provides a BookingRepository built by RelayModule.createScheduleRelay from a CoroutineScope and
 * a Lifecycle, each held as a provider. get() resolves both and hands them to the static
 * provideSession. The resulting BookingRepository type is the input ListingStreamFactory and
 * ScheduleFactory consume.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import app.ui.components.BookingRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class SessionProviderFactory implements Factory<BookingRepository> {
  private final RelayModule module;

  /**
   * Despite its name, this provider yields a CoroutineScope, not a dispatcher.
   */
  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public SessionProviderFactory(RelayModule module,
      Provider<CoroutineScope> dispatcherProvider, Provider<Lifecycle> lifecycleProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static SessionProviderFactory create(RelayModule module,
      Provider<CoroutineScope> dispatcherProvider, Provider<Lifecycle> lifecycleProvider) {
    // Only stores the module and providers; neither provider is resolved until get() is called.
    return new SessionProviderFactory(module, dispatcherProvider, lifecycleProvider);
  }

  /**
   * Argument order matches createScheduleRelay: the CoroutineScope value first, then the Lifecycle value. Null
   * results throw NullPointerException.
   */
  public static BookingRepository provideSession(RelayModule instance, CoroutineScope dispatcher,
      Lifecycle lifecycle) {
    return Preconditions.checkNotNullFromProvides(instance.createScheduleRelay(dispatcher, lifecycle));
  }

  @Override
  public BookingRepository get() {
    // dispatcherProvider is resolved before lifecycleProvider, following Java's left-to-right
    // argument evaluation.
    return provideSession(module, dispatcherProvider.get(), lifecycleProvider.get());
  }
}
