package app.di2;

import app.dialog.CallStudioFragment;
import vg.b_2;

/**
 * Keep this interface and its Builder both on CallStudioFragment.
 */
public interface WaiverSubcomponent extends b_2<CallStudioFragment> {
  interface Builder extends b_2.a_2<CallStudioFragment> {}
}
