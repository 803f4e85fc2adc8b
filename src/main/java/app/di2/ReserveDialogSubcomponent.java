package app.di2;

import com.caldano.gritty.ui.reserve.ReserveConfirmationCheckedInFragment;
import vg.b_2;

/**
 * Parameterized by ReserveConfirmationCheckedInFragment; the nested Builder must use the same
 * type.
 */
public interface ReserveDialogSubcomponent extends b_2<ReserveConfirmationCheckedInFragment> {
  interface Builder extends b_2.a_2<ReserveConfirmationCheckedInFragment> {
  }
}
