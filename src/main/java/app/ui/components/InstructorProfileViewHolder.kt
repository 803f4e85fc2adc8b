/*
 * Binds one InstructorItem to an instructor profile row. It fills the about heading and the bio,
 * and shows Instagram and Spotify links only when the instructor has a non-blank URL for each.
 * Child views are looked up lazily from the root view and kept for the holder's lifetime. Each
 * bind replaces the click listeners with ones that capture the current instructor. Each tap logs
 * the URL, tracks a tap event through EventAnalytics, then asks the Navigator to open the URL with
 * the holder's context.
 */
package app.ui.components

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import recycler.BaseViewHolder
import analytics.EventAnalytics
import analytics.TapEvent
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView
import logging.Logger

class InstructorProfileViewHolder(
    private val view: View,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics,
) : BaseViewHolder<InstructorItem>(view) {

    /**
     * Each lazy delegate runs findViewById once, on first access, so later binds reuse the cached
     * reference instead of searching the view tree again.
     */
    private val instructorAboutLabel: MarianaTextView by lazy {
        view.findViewById(R.id.instructor_about_label)
    }
    private val instructorBio: MarianaTextView by lazy {
        view.findViewById(R.id.instructor_bio)
    }
    private val instagramIconButton: ImageButton by lazy {
        view.findViewById(R.id.instagram_icon_button)
    }
    private val instagramLayout: LinearLayout by lazy {
        view.findViewById(R.id.instagram_layout)
    }
    private val instagramTextLabel: MarianaTextView by lazy {
        view.findViewById(R.id.instagram_text_label)
    }
    private val instagramHandle: MarianaTextView by lazy {
        view.findViewById(R.id.instagram_handle)
    }
    private val spotifyIconButton: ImageButton by lazy {
        view.findViewById(R.id.spotify_icon_button)
    }
    private val spotifyButtonText: MarianaTextView by lazy {
        view.findViewById(R.id.spotify_button_text)
    }

    init {
        Logger.logInit()
    }

    /**
     * The icon and the layout handlers send the same tap event and open the same URL, so analytics
     * cannot tell which Instagram target was touched. Tracking runs before navigation, so the
     * event is recorded even if opening the URL then fails.
     */
    private fun onInstagramIconClick(instructor: Instructor, it: View?) {
        Logger.v { "CLICK: instagram_icon_button, url=${instructor.instagramUrl}" }
        eventAnalytics.track(TapEvent.INSTRUCTOR_PROFILE_INSTAGRAM_TAPPED)
        navigator.openActivityByName(view.context, instructor.instagramUrl)
    }

    private fun onInstagramLayoutClick(instructor: Instructor, it: View?) {
        Logger.v { "CLICK: instagram_layout, url=${instructor.instagramUrl}" }
        eventAnalytics.track(TapEvent.INSTRUCTOR_PROFILE_INSTAGRAM_TAPPED)
        navigator.openActivityByName(view.context, instructor.instagramUrl)
    }

    /**
     * As with Instagram, the icon and the text button report the same Spotify tap event, but the
     * URL is opened through openActivity rather than openActivityByName.
     */
    private fun onSpotifyIconClick(instructor: Instructor, it: View?) {
        Logger.v { "CLICK: spotify_icon_button, url=${instructor?.spotifyUrl}" }
        eventAnalytics.track(TapEvent.INSTRUCTOR_PROFILE_SPOTIFY_TAPPED)
        navigator.openActivity(view.context, instructor.spotifyUrl)
    }

    private fun onSpotifyButtonClick(instructor: Instructor, it: View?) {
        Logger.v { "CLICK: spotify_button_text, url=${instructor?.spotifyUrl}" }
        eventAnalytics.track(TapEvent.INSTRUCTOR_PROFILE_SPOTIFY_TAPPED)
        navigator.openActivity(view.context, instructor.spotifyUrl)
    }

    /**
     * The old item is not used, so the row is drawn from current alone and each visibility, text
     * and listener is written explicitly rather than kept from an earlier binding.
     */
    override fun bind(old: InstructorItem?, current: InstructorItem) {
        Logger.logCall()
        val instructor = current.instructor
        // A bio of only whitespace counts as blank, so a bio of two spaces hides both the about
        // heading and the bio text.
        if (instructor.bio.isBlank()) {
            instructorAboutLabel.visibility = View.GONE
            instructorBio.visibility = View.GONE
        } else {
            instructorAboutLabel.visibility = View.VISIBLE
            instructorBio.visibility = View.VISIBLE
            // The heading comes from a string resource that takes the instructor's name as its
            // format argument.
            instructorAboutLabel.text =
                view.resources.getString(R.string.about_instructor, instructor.name)
            instructorBio.text = instructor.bio

            // Add in the right Instagram values if Instagram data is present
            if (!instructor.instagramUrl.isNullOrBlank()) {
                instagramIconButton.visibility = View.VISIBLE
                instagramTextLabel.visibility = View.VISIBLE
                // The handle gets an @ prefix, so a handle of coach is shown as @coach.
                instagramHandle.text = "@${instructor.instagramHandle}"
                instagramHandle.visibility = View.VISIBLE
                // Listeners are set again on every bind so they capture this instructor; a
                // recycled holder would otherwise open the link of the instructor it showed
                // before.
                instagramIconButton.setOnClickListener {
                    onInstagramIconClick(instructor, it)
                }
                instagramLayout.setOnClickListener {
                    onInstagramLayoutClick(instructor, it)
                }
            } else {
                instagramIconButton.visibility = View.GONE
                instagramTextLabel.visibility = View.GONE
                // The Instagram layout's own visibility is never changed here and it stays
                // visible. Removing its listener is what stops taps on it from opening an earlier
                // instructor's account.
                instagramHandle.text = ""
                instagramHandle.visibility = View.GONE
                instagramIconButton.setOnClickListener(null)
                instagramLayout.setOnClickListener(null)
            }

            // Add in the right Spotify values if Spotify data is present
            if (!instructor.spotifyUrl.isNullOrBlank()) {
                spotifyIconButton.visibility = View.VISIBLE
                spotifyButtonText.visibility = View.VISIBLE
                // The icon and the text button each get a listener, which gives two tap targets
                // for the same Spotify link.
                spotifyIconButton.setOnClickListener {
                    onSpotifyIconClick(instructor, it)
                }
                spotifyButtonText.setOnClickListener {
                    onSpotifyButtonClick(instructor, it)
                }
            } else {
                spotifyIconButton.visibility = View.GONE
                spotifyButtonText.visibility = View.GONE
                // Dropping both listeners when there is no URL keeps a reused holder from holding
                // a closure over an earlier instructor's Spotify link.
                spotifyIconButton.setOnClickListener(null)
                spotifyButtonText.setOnClickListener(null)
            }
        }
    }
}
