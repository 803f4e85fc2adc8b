package app.di2;

import com.caldano.gritty.ui.reserve.SpotMapFragment;
import vg.b_2;

/**
 * Parameterized by SpotMapFragment; the nested Builder must use the same type.
 */
public interface ReserveFragmentSubcomponent extends b_2<SpotMapFragment> {
  interface Builder extends b_2.a_2<SpotMapFragment> {
  }
}
