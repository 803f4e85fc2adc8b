package app.chat;

import android.content.Context;
import gh.a_2;
import xg.e_2;

/**
 * Each get() returns a new DeviceMetrics built from the Context the provider yields at that
 * moment.
 */
public final class ContextStoreFactory implements e_2<DeviceMetrics> {
  private final a_2<Context> contextProvider;

  public ContextStoreFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextStoreFactory create(a_2<Context> context) {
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
