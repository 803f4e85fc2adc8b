package app.di2;

import com.caldano.gritty.ui.navigation.ScheduleActivity;
import vg.b_2;

/**
 * Parameterized by ScheduleActivity; the nested Builder must use the same type.
 */
public interface ScheduleActivitySubcomponent extends b_2<ScheduleActivity> {
  interface Builder extends b_2.a_2<ScheduleActivity> {
  }
}
