/*
 * Dagger factory for DeviceMetrics: get() resolves a Context from its provider and constructs a
 * new DeviceMetrics with it, while newInstance() does the same for a Context the caller already
 * has.
 */
package app.chat;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContextStoreFactory implements Factory<DeviceMetrics> {
  private final Provider<Context> contextProvider;

  public ContextStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextStoreFactory create(Provider<Context> context) {
    return new ContextStoreFactory(context);
  }

  public static DeviceMetrics newInstance(Context context) {
    return new DeviceMetrics(context);
  }

  @Override
  public DeviceMetrics get() {
    return new DeviceMetrics(contextProvider.get());
  }
}
