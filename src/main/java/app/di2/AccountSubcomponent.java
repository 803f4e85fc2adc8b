package app.di2;

import app.dialogs.MultiLocationSelectDialogFragment;
import vg.b_2;

/**
 * Declares nothing beyond what b_2 gives, typed to MultiLocationSelectDialogFragment.
 */
public interface AccountSubcomponent extends b_2<MultiLocationSelectDialogFragment> {
  public interface Builder extends b_2.a_2<MultiLocationSelectDialogFragment> {
  }
}
