/*
 * Shows a full-screen list of every ISO country code, each named in the device's default language
 * and sorted by that name. Tapping a row forwards the country to the parent fragment, if the
 * parent implements CountryDialogListener, and then closes the dialog. The list is built from
 * Locale data each time the view is created, so there is no loading step. The adapter is lazy
 * because componentFactory is injected only after construction.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import adapters.AddonsAdapter
import app.screen.Screen
import app.ui.components.ComponentViewHolderFactory
import app.ui.components.CountrySelectComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.repository.models.Country
import java.util.Locale
import javax.inject.Inject
import logging.Logger

/**
 * The list of countries to choose the member's country from, by name in the device's language.
 * The choice goes to the screen that opened the dialog.
 */
class CountryDialogFragment : DialogFragment(), Screen, CountryDialogListener {
    init {
        Logger.created()
    }

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    lateinit var eventLogger: ViewEventLogger

    private val adapter by lazy { AddonsAdapter(componentFactory) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.lifecycle()
        return inflater.inflate(R.layout.dialog_country, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only by onStart. Setting its layout here makes the dialog fill the
        // screen instead of wrapping its content.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.lifecycle()
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view_countries).adapter = adapter
        val locale = Locale.getDefault()
        // Names are compared in plain String order, not by locale collation. For example, code CH
        // ("Switzerland") comes before SE ("Sweden") by code, but after it by name.
        adapter.setComponents(
            Locale.getISOCountries()
                .map { code -> Country(code, Locale("", code).getDisplayCountry(locale)) }
                .sortedBy { it.name }
                .map { country -> CountrySelectComponent(country.code, country.name) { onCountrySelected(country) } }
        )
    }

    override fun onCountrySelected(country: Country) {
        Logger.info { "country=${country.code}" }
        (parentFragment as? CountryDialogListener)?.onCountrySelected(country)
        // The dialog closes even when no parent listener exists, and in that case the choice is
        // dropped.
        dismiss()
    }
}
