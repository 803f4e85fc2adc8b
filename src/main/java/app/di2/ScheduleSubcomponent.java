package app.di2;

import app.buy.otherpayments.ScheduleFragment;
import vg.b_2;

/**
 * Parameterized by ScheduleFragment; the nested Builder must use the same type.
 */
public interface ScheduleSubcomponent extends b_2<ScheduleFragment> {
  interface Builder extends b_2.a_2<ScheduleFragment> {
  }
}
