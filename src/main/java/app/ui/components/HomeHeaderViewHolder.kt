/*
 * Fills the home screen header from a CommunicationSettingsState: a theme logo and primary colour
 * from ThemePersistence, a welcome line with the member's name, a passes summary and a
 * completed-class count. Tapping the classes area records events in Mixpanel and EventAnalytics
 * and opens ClassesCompletedActivity. Tapping the passes area opens AccountActivity only while the
 * summary is Available. Views are looked up lazily, and bind ignores the previous state, redrawing
 * everything from current each time.
 */
package app.ui.components

import recycler.BaseViewHolder
import analytics.EventAnalytics
import analytics.TapEvent
import analytics.TrackingEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.messages.MixpanelApiWrapper
import app.messages.PicassoWrapper
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.AccountActivity
import com.caldano.gritty.ui.navigation.ClassesCompletedActivity
import com.caldano.gritty.ui.navigation.Navigator
import extensions.dp
import logging.Logger
import preferences.ThemePersistence

class HomeHeaderViewHolder(
    view: View,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics,
    private val themePersistence: ThemePersistence,
    private val picassoWrapper: PicassoWrapper,
    private val mixpanelApiWrapper: MixpanelApiWrapper,
) : BaseViewHolder<CommunicationSettingsState>(view) {

    init {
        Logger.log()
    }

    /**
     * Each view is found on its first access, which happens inside bind, and the same reference is
     * reused on later binds of this holder.
     */
    private val captionView by lazy { view.findViewById<TextView>(R.id.text_view_your_passes_caption) }
    private val headerPadding by lazy { view.findViewById<View>(R.id.home_header_padding) }
    private val headerBackground by lazy { view.findViewById<FrameLayout>(R.id.primary_background) }
    private val labelView by lazy { view.findViewById<TextView>(R.id.text_view_your_passes_label) }
    private val welcomeView by lazy { view.findViewById<TextView>(R.id.text_view_welcome) }
    private val classCountView by lazy { view.findViewById<TextView>(R.id.text_view_classes_attended_count) }
    private val viewAllLink by lazy { view.findViewById<TextView>(R.id.label_view_all_link) }
    private val classesContainer by lazy { view.findViewById<ConstraintLayout>(R.id.classes_container) }
    private val passesContainer by lazy { view.findViewById<ConstraintLayout>(R.id.passes_container) }
    private val markImage by lazy { view.findViewById<ImageView>(R.id.image_view_header_logo) }

    private val resources by lazy { view.resources }

    override fun bind(
        previous: CommunicationSettingsState?,
        current: CommunicationSettingsState
    ) {
        Logger.debug()


        // load logo
        if (!themePersistence.lightMarkUrl.isNullOrBlank()) {
            Logger.verbose { "picassoWrapper.load(themePersistence.lightMarkUrl=${themePersistence.lightMarkUrl})" }
            markImage.isVisible = true
            // The !! relies on the isNullOrBlank check above. If load yields null, the safe calls
            // skip the rest and nothing goes into markImage. Otherwise the logo is fit within 70
            // by 70 dp, shrunk when larger but never enlarged.
            picassoWrapper.load(themePersistence.lightMarkUrl!!)
                ?.resize(70.dp, 70.dp)
                ?.centerInside()
                ?.onlyScaleDown()
                ?.into(markImage)
        } else {
            // Hiding the image when no URL is set keeps a reused holder from still showing a logo
            // from an earlier bind.
            markImage.isVisible = false
        }

        headerPadding.setBackgroundColor(themePersistence.primaryColor)
        headerBackground.setBackgroundColor(themePersistence.primaryColor)

        // A null or empty name becomes an empty string rather than the text null in the welcome
        // line.
        val firstName = if (current.name?.isNotEmpty() == true) "${current.name}" else ""
        captionView.text = current.passesSummary.caption
        labelView.text = current.passesSummary.label
        // Names of eight or more characters pick the long welcome string: a 10-character name uses
        // welcome_back_long_msg, a 7-character one welcome_back_msg.
        if (firstName.length >= 8) {
            welcomeView.text = resources.getString(
                R.string.welcome_back_long_msg,
                firstName
            )
        } else {
            welcomeView.text =
                resources.getString(R.string.welcome_back_msg, firstName)
        }

        classCountView.text = "${current.completedClasses}"
        classesContainer.setOnClickListener(null)
        // The None branch clears the passes listener, so a holder that was last bound with an
        // Available summary stops opening the account screen.
        when (current.passesSummary) {
            is CommunicationSettingsState.PassesState.Summary.None -> passesContainer.setOnClickListener(
                null
            )
            is CommunicationSettingsState.PassesState.Summary.Available -> passesContainer.setOnClickListener {
                Logger.verbose { "CLICK: passesContainer" }
                eventAnalytics.track(TapEvent.HOME_PASSES_AVAILABLE_TAPPED)
                Logger.verbose { "navigator.navigateTo(AccountActivity, PAYMENT_OPTIONS)" }
                navigator.navigateTo(AccountActivity::class.java, "AccountActivity_PAYMENT_OPTIONS")
            }
        }

        Logger.verbose { "completedClasses=${current.completedClasses}" }
        // Each tap sends the stats page view to Mixpanel and a tap event to EventAnalytics before
        // opening ClassesCompletedActivity with the CLASSES_TAKEN key.
        classesContainer.setOnClickListener {
            Logger.verbose { "CLICK: classesContainer" }
            mixpanelApiWrapper.track(TrackingEvent.STATS_VIEW_PAGE)
            eventAnalytics.track(TapEvent.HOME_CLASSES_COMPLETED_TAPPED)
            Logger.verbose { "navigator.navigateTo(ClassesCompletedActivity, CLASSES_TAKEN)" }
            navigator.navigateTo(ClassesCompletedActivity::class.java, "ClassesCompletedActivity_CLASSES_TAKEN")
        }

        // show label
        viewAllLink.isVisible =
            current.passesSummary is CommunicationSettingsState.PassesState.Summary.Available
    }
}
