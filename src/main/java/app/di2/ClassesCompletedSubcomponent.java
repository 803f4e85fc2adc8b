/*
 * Injects members into a BirthdayDialog; the nested Factory builds an injector from each dialog
 * instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import app.dialogs.BirthdayDialog;

public interface ClassesCompletedSubcomponent extends AndroidInjector<BirthdayDialog> {
  public interface Factory extends AndroidInjector.Factory<BirthdayDialog> {
  }
}
