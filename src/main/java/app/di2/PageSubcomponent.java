package app.di2;

import app.dialogs.FirstCheckinDialog;
import vg.b_2;

/**
 * This interface and its Builder must name the same type, FirstCheckinDialog.
 */
public interface PageSubcomponent extends b_2<FirstCheckinDialog> {
  interface Builder extends b_2.a_2<FirstCheckinDialog> {}
}
