/*
 * Fills the about screen from TenantConfigPreferences: the brand name, the installed package's
 * versionName and the legal links from loadLegal. onViewCreated binds these once the layout is
 * inflated. showLegal is also the AboutPresenter entry point and can rebind the links later, but
 * it calls requireView, so it needs the view to exist. A tap on a link row passes that row's URL
 * to navigator.clearBackStackTo.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat.setVisible
import app.screen.Screen
import app.tenant.TenantConfigPreferences
import app.ui.base.BaseFragment
import com.caldano.gfxfit.R
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.repository.models.Legal
import com.caldano.gritty.ui.navigation.Navigator
import javax.inject.Inject
import logging.Logger

/**
 * About the app: the studio, the app's version and the studio's legal links, which open in the
 * browser.
 */
class AboutFragment : BaseFragment(), Screen, AboutView {
    init {
        Logger.created()
    }

    @Inject
    lateinit var tenantConfigPreferences: TenantConfigPreferences

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var eventLogger: ViewEventLogger

    override val titleRes: Int = R.string.label_about

    override val isToolbarShown: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.lifecycle()
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.lifecycle()
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.text_about_brand).text = tenantConfigPreferences.loadTenantConfig().brandName
        // Reads this app's own package info with no flags, only to get versionName for the
        // about_version string.
        val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
        view.findViewById<TextView>(R.id.text_about_version).text = getString(R.string.about_version, packageInfo.versionName)
        // Must come after inflation, because showLegal looks the link views up through
        // requireView.
        showLegal(tenantConfigPreferences.loadLegal())
    }

    /** Each link is shown only when the studio has it. */
    override fun showLegal(legal: Legal) {
        Logger.trace { "legal=$legal" }
        val view = requireView()
        bindLink(view.findViewById(R.id.text_terms_of_service), legal.termsOfService)
        bindLink(view.findViewById(R.id.text_privacy_policy), legal.privacyPolicy)
    }

    private fun bindLink(textView: TextView, url: String?) {
        // The row is visible only for a non-null, non-empty URL. The click handler's url!! depends
        // on taps happening only on visible rows.
        textView.setVisible(!url.isNullOrEmpty())
        textView.setOnClickListener {
            Logger.info { "CLICK: ${textView.text} - navigator.clearBackStackTo($url)" }
            navigator.clearBackStackTo(url!!)
        }
    }
}
