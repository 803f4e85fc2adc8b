package app.di2;

import app.account.CommunicationSettingsFragment;
import vg.b_2;

/**
 * Parameterized by CommunicationSettingsFragment; the nested Builder must use the same type.
 */
public interface ScreenSubcomponent extends b_2<CommunicationSettingsFragment> {
  interface Builder extends b_2.a_2<CommunicationSettingsFragment> {
  }
}
