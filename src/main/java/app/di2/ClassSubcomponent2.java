package app.di2;

import app.home.HomeFragment;
import vg.b_2;

/**
 * Keep this interface and its Builder both on HomeFragment.
 */
public interface ClassSubcomponent2 extends b_2<HomeFragment> {
  interface Builder extends b_2.a_2<HomeFragment> {}
}
