package app.di2;

import app.torratro.AddonsBuyFragment;
import vg.b_2;

/**
 * Declares nothing beyond what b_2 gives, typed to AddonsBuyFragment.
 */
public interface ClassDetailsSubcomponent extends b_2<AddonsBuyFragment> {
  public interface Builder extends b_2.a_2<AddonsBuyFragment> {
  }
}
