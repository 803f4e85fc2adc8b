package app.di2;

import com.caldano.gritty.ui.reserve.ReserveFlowActivity;
import vg.b_2;

/**
 * Parameterized by ReserveFlowActivity; the nested Builder must use the same type.
 */
public interface ReserveFlowActivitySubcomponent extends b_2<ReserveFlowActivity> {
  interface Builder extends b_2.a_2<ReserveFlowActivity> {
  }
}
