package app.di2;

import app.dialogs.YearInReviewDialog;
import vg.b_2;

/**
 * Keep this interface and its Builder both on YearInReviewDialog.
 */
public interface ScheduleSubcomponent2 extends b_2<YearInReviewDialog> {
  interface Builder extends b_2.a_2<YearInReviewDialog> {}
}
