/*
 * Dagger factory for SnackbarShower with no inputs; the factory itself is a lazily created
 * singleton held in SettingsHolder, while each get() returns a new SnackbarShower.
 */
package app.chat;

import dagger.internal.Factory;

public final class DefaultSettingsFactory implements Factory<SnackbarShower> {
  @Override
  public SnackbarShower get() {
    return newInstance();
  }

  public static DefaultSettingsFactory instance() {
    return SettingsHolder.INSTANCE;
  }

  public static SnackbarShower newInstance() {
    return new SnackbarShower();
  }

  private static final class SettingsHolder {
    private static final DefaultSettingsFactory INSTANCE = new DefaultSettingsFactory();
  }
}
