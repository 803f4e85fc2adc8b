package app.di2;

import androidx.lifecycle.m_2;
import app.ui.components.BookingRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.p0_2;

/**
 * Needs two inputs, both fetched anew on each get(); createScheduleRelay is called every time.
 */
public final class SessionProviderFactory implements Factory<BookingRepository> {
  private final RelayModule module;

  private final Provider<p0_2> dispatcherProvider;

  private final Provider<m_2> lifecycleProvider;

  public SessionProviderFactory(RelayModule module,
      Provider<p0_2> dispatcherProvider, Provider<m_2> lifecycleProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static SessionProviderFactory create(RelayModule module,
      Provider<p0_2> dispatcherProvider, Provider<m_2> lifecycleProvider) {
    return new SessionProviderFactory(module, dispatcherProvider, lifecycleProvider);
  }

  /**
   * Argument order matches createScheduleRelay: the p0_2 value first, then the m_2 value. Null
   * results throw NullPointerException.
   */
  public static BookingRepository provideSession(RelayModule instance, p0_2 dispatcher,
      m_2 lifecycle) {
    return Preconditions.checkNotNullFromProvides(instance.createScheduleRelay(dispatcher, lifecycle));
  }

  @Override
  public BookingRepository get() {
    return provideSession(module, dispatcherProvider.get(), lifecycleProvider.get());
  }
}
