package app.dialogs

import com.caldano.gritty.repository.models.Country

/**
 * Receives the country chosen in the country dialog: the dialog itself, which passes it on to the
 * screen that opened it when that screen is a listener too.
 */
interface CountryDialogListener {
    fun onCountrySelected(country: Country)
}
