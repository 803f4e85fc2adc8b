package app.di2;

import app.dialogs.BirthdayDialog;

/**
 * Keyed to BirthdayDialog. The nested Factory must carry the same type argument.
 */
public interface ClassesCompletedSubcomponent extends vg.b_2<BirthdayDialog> {
  public interface Factory extends vg.b_2.a_2<BirthdayDialog> {
  }
}
