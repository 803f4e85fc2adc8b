package account

import androidx.fragment.app.Fragment

/** A screen that only the injection graph names (app.di2.CalendarSubcomponent); no code shows it. */
class CalendarFragment : Fragment()
