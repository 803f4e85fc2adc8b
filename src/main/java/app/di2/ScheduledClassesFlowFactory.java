/*
 * Dagger factory for a consumer of dated, paged class results. The constructor stores the module
 * and one provider, and get() resolves the InstructorClassesHost and delegates to the static
 * provide. InstructorClassesHost is the type ViewModelFactory supplies from createHistoryRelay.
 */
package app.di2;

import app.chat.Consumer;
import app.reserve.InstructorClassesHost;
import com.caldano.gritty.api.models.ApiState;
import com.caldano.gritty.repository.models.PaginatedScheduledClasses;
import javax.inject.Provider;
import kotlin.Pair;
import java.util.Date;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a Consumer of Pair values typed by Date and ApiState of PaginatedScheduledClasses.
 * RelayModule.provideHistoryObservable makes it from the InstructorClassesHost that sourceProvider
 * yields at each get().
 */
public final class ScheduledClassesFlowFactory implements Factory<Consumer<Pair<Date, ApiState<PaginatedScheduledClasses>>>> {
  private final RelayModule module;

  private final Provider<InstructorClassesHost> sourceProvider;

  public ScheduledClassesFlowFactory(RelayModule module,
      Provider<InstructorClassesHost> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ScheduledClassesFlowFactory create(RelayModule module,
      Provider<InstructorClassesHost> sourceProvider) {
    return new ScheduledClassesFlowFactory(module, sourceProvider);
  }

  public static Consumer<Pair<Date, ApiState<PaginatedScheduledClasses>>> provide(
      RelayModule module, InstructorClassesHost source) {
    // A null from provideHistoryObservable throws a NullPointerException, so the Consumer that
    // reaches injection sites is never null.
    return Preconditions.checkNotNullFromProvides(module.provideHistoryObservable(source));
  }

  @Override
  public Consumer<Pair<Date, ApiState<PaginatedScheduledClasses>>> get() {
    // The host is resolved on every call, so the consumer built here uses whatever the provider
    // returns at that moment.
    return provide(module, sourceProvider.get());
  }
}
