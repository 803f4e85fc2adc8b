/*
 * Wires RelayModule.provideHistoryInput into the graph, with an InstructorClassesHost as its only
 * input besides the module.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.Pair;
import com.caldano.gritty.api.models.ApiState;
import com.caldano.gritty.repository.models.PaginatedScheduledClasses;

import app.chat.MessageSource;

import java.util.Date;

import app.reserve.InstructorClassesHost;

/**
 * Yields a MessageSource of Pair<Date, ApiState<PaginatedScheduledClasses>> from
 * RelayModule.provideHistoryInput. The host provider is read on every get().
 */
public final class ProvideScheduledClassesFactory implements Factory<MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>>> {
  private final RelayModule module;

  /**
   * Kept as a provider rather than a resolved host, so the constructor never asks for a host; one
   * is needed only when get() runs.
   */
  private final Provider<InstructorClassesHost> hostProvider;

  public ProvideScheduledClassesFactory(
      RelayModule module, Provider<InstructorClassesHost> hostProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
  }

  @Override
  public MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>> get() {
    return provideScheduledClasses(module, hostProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same two arguments.
   */
  public static ProvideScheduledClassesFactory create(
      RelayModule module, Provider<InstructorClassesHost> hostProvider) {
    return new ProvideScheduledClassesFactory(module, hostProvider);
  }

  /**
   * The module result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>> provideScheduledClasses(
      RelayModule instance, InstructorClassesHost host) {
    // The null check covers only the returned source itself; it says nothing about the Date and
    // ApiState pairs that source later carries. A null source throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryInput(host));
  }
}
