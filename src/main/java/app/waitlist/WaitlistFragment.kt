package app.waitlist

import androidx.fragment.app.Fragment

/** A screen that only the injection graph names (app.di2.WaitlistSubcomponent); no code shows it. */
class WaitlistFragment : Fragment()
