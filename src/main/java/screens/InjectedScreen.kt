package screens

import androidx.fragment.app.Fragment

/** A screen that only the injection graph names (app.di2.InjectedScreenBindingModule); no code shows it. */
class InjectedScreen : Fragment()
