/*
 * Injector for YearInReviewDialog; the nested Builder creates one per dialog instance.
 */
package app.di2;

import app.dialogs.YearInReviewDialog;
import dagger.android.AndroidInjector;

public interface ScheduleSubcomponent2 extends AndroidInjector<YearInReviewDialog> {
  interface Builder extends AndroidInjector.Factory<YearInReviewDialog> {}
}
