package app.chat;

import android.content.Context;
import gh.a_2;
import xg.e_2;

/**
 * Each get() returns a new SlowSmoothScroller built from whatever Context the provider returns at
 * that moment.
 */
public final class ContextServiceFactory implements e_2<SlowSmoothScroller> {
  private final a_2<Context> contextProvider;

  public ContextServiceFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(a_2<Context> context) {
    return new ContextServiceFactory(context);
  }

  public static SlowSmoothScroller newInstance(Context context) {
    return new SlowSmoothScroller(context);
  }

  @Override
  public SlowSmoothScroller get() {
    return new SlowSmoothScroller(contextProvider.get());
  }
}
