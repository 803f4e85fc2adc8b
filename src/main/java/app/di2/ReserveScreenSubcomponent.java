package app.di2;

import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment;
import vg.b_2;

/**
 * Parameterized by ReserveConfirmationFragment; the nested Builder must use the same type.
 */
public interface ReserveScreenSubcomponent extends b_2<ReserveConfirmationFragment> {
  interface Builder extends b_2.a_2<ReserveConfirmationFragment> {
  }
}
