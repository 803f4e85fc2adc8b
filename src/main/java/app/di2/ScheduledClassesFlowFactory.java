package app.di2;

import app.chat.Consumer;
import app.reserve.InstructorClassesHost;
import com.caldano.gritty.api.models.ApiState;
import com.caldano.gritty.repository.models.PaginatedScheduledClasses;
import gh.a_2;
import hh.t_2;
import java.util.Date;
import xg.e_2;
import xg.i_2;

/**
 * Supplies a Consumer of t_2 values typed by Date and ApiState of PaginatedScheduledClasses.
 * RelayModule.provideHistoryObservable makes it from the InstructorClassesHost that sourceProvider
 * yields at each get().
 */
public final class ScheduledClassesFlowFactory implements e_2<Consumer<t_2<Date, ApiState<PaginatedScheduledClasses>>>> {
  private final RelayModule module;

  private final a_2<InstructorClassesHost> sourceProvider;

  public ScheduledClassesFlowFactory(RelayModule module,
      a_2<InstructorClassesHost> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ScheduledClassesFlowFactory create(RelayModule module,
      a_2<InstructorClassesHost> sourceProvider) {
    return new ScheduledClassesFlowFactory(module, sourceProvider);
  }

  public static Consumer<t_2<Date, ApiState<PaginatedScheduledClasses>>> provide(
      RelayModule module, InstructorClassesHost source) {
    return i_2.e(module.provideHistoryObservable(source));
  }

  @Override
  public Consumer<t_2<Date, ApiState<PaginatedScheduledClasses>>> get() {
    return provide(module, sourceProvider.get());
  }
}
