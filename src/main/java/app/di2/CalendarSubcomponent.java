package app.di2;

import account.CalendarFragment;

/**
 * Keyed to CalendarFragment. The nested Factory must carry the same type argument.
 */
public interface CalendarSubcomponent extends vg.b_2<CalendarFragment> {
  public interface Factory extends vg.b_2.a_2<CalendarFragment> {
  }
}
