/*
 * Dagger factory for BottomSheetExpander with no dependencies; instance() returns one shared
 * factory, but get() still builds a new expander on every call.
 */
package app.chat;

import dagger.internal.Factory;

public final class DefaultRegistryFactory implements Factory<BottomSheetExpander> {
  @Override
  public BottomSheetExpander get() {
    return newInstance();
  }

  public static DefaultRegistryFactory instance() {
    return RegistryHolder.INSTANCE;
  }

  public static BottomSheetExpander newInstance() {
    return new BottomSheetExpander();
  }

  private static final class RegistryHolder {
    private static final DefaultRegistryFactory INSTANCE = new DefaultRegistryFactory();
  }
}
