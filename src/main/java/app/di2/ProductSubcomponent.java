package app.di2;

import app.dialog.GeoCheckInSuccessDialogFragment;
import vg.b_2;

/**
 * Keep this interface and its Builder both on GeoCheckInSuccessDialogFragment.
 */
public interface ProductSubcomponent extends b_2<GeoCheckInSuccessDialogFragment> {
  interface Builder extends b_2.a_2<GeoCheckInSuccessDialogFragment> {}
}
