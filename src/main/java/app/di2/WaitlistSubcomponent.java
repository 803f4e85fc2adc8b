package app.di2;

import app.waitlist.WaitlistFragment;
import vg.b_2;

/**
 * Parameterized by WaitlistFragment; the nested Builder must use the same type.
 */
public interface WaitlistSubcomponent extends b_2<WaitlistFragment> {
  interface Builder extends b_2.a_2<WaitlistFragment> {
  }
}
