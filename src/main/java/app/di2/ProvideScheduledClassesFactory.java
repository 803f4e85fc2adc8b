package app.di2;

import com.caldano.gritty.api.models.ApiState;
import com.caldano.gritty.repository.models.PaginatedScheduledClasses;

import app.chat.MessageSource;

import java.util.Date;

import app.reserve.InstructorClassesHost;

/**
 * Yields a MessageSource of hh.t_2<Date, ApiState<PaginatedScheduledClasses>> from
 * RelayModule.provideHistoryInput. The host provider is read on every get().
 */
public final class ProvideScheduledClassesFactory implements xg.e_2<MessageSource<hh.t_2<Date, ApiState<PaginatedScheduledClasses>>>> {
  private final RelayModule module;

  private final gh.a_2<InstructorClassesHost> hostProvider;

  public ProvideScheduledClassesFactory(
      RelayModule module, gh.a_2<InstructorClassesHost> hostProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
  }

  @Override
  public MessageSource<hh.t_2<Date, ApiState<PaginatedScheduledClasses>>> get() {
    return provideScheduledClasses(module, hostProvider.get());
  }

  public static ProvideScheduledClassesFactory create(
      RelayModule module, gh.a_2<InstructorClassesHost> hostProvider) {
    return new ProvideScheduledClassesFactory(module, hostProvider);
  }

  /**
   * The module result passes through xg.i_2.e before it is returned.
   */
  public static MessageSource<hh.t_2<Date, ApiState<PaginatedScheduledClasses>>> provideScheduledClasses(
      RelayModule instance, InstructorClassesHost host) {
    return xg.i_2.e(instance.provideHistoryInput(host));
  }
}
