package app.di2;

import app.dialogs.CountryDialogFragment;
import vg.b_2;

/**
 * Parameterized by CountryDialogFragment; the nested Builder must use the same type.
 */
public interface FragmentSubcomponent extends b_2<CountryDialogFragment> {
  interface Builder extends b_2.a_2<CountryDialogFragment> {
  }
}
