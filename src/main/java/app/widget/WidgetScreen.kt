package app.widget

import androidx.fragment.app.Fragment

/** A screen that only the injection graph names (app.di2.WidgetSubcomponent); no code shows it. */
class WidgetScreen : Fragment()
