/*
 * Binds one injected CountryDialogFragment to two types, the generic Fragment and
 * CountryDialogListener, so code that asks for either gets that same fragment instance; the module
 * builds no new objects.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.dialogs.CountryDialogFragment
import app.dialogs.CountryDialogListener
import logging.Logger
import dagger.Module
import dagger.Provides

@Module(includes = [])
class CountryDialogModule {
    init {
        Logger.logProvided()
    }

    @Provides
    fun provideFragment(countryDialogFragment: CountryDialogFragment): Fragment {
        Logger.logProvided()
        return countryDialogFragment
    }

    @Provides
    fun provideCountryDialogListener(countryDialogFragment: CountryDialogFragment): CountryDialogListener {
        Logger.logProvided()
        return countryDialogFragment
    }
}
