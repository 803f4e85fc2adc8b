/*
 * Binds an instructor row. It shows the thumbnail when one exists and writes the name. It wires
 * the details button to record a tap event and push an InstructorBioFragment carrying the
 * instructor. Views are found lazily on first use, image loading and cancellation go through the
 * injected PicassoWrapper, and navigation goes through the injected Navigator.
 */
package app.ui.components

import analytics.EventAnalytics
import analytics.TapEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import logging.Logger.logInit
import logging.Logger.logv
import app.messages.PicassoWrapper
import app.messages.withArguments
import app.reserve.InstructorBioFragment
import recycler.BaseViewHolder
import app.chat.cancelFetch
import app.chat.fetchImage
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.Navigator

class InstructorViewHolder(
    private val view: View,
    private val picassoWrapper: PicassoWrapper,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics
) : BaseViewHolder<InstructorComponent>(view) {

    init {
        logInit()
    }

    private val instructorImage: ImageView by lazy {
        view.findViewById<ImageView>(R.id.image_instructor)
    }

    private val instructorName: TextView by lazy {
        view.findViewById<TextView>(R.id.instructor_name)
    }

    private val instructorDetailsButton: TextView by lazy {
        view.findViewById<TextView>(R.id.instructor_details_button)
    }

    override fun bind(previous: InstructorComponent, current: InstructorComponent) {
        logv()
        // Instructor Image
        val imageUrl = current.instructor.thumbnailUrl
        // Holders are reused across rows, so the null branch cancels any pending fetch and sets
        // the view to GONE so it takes no layout space.
        if(imageUrl != null) {
            logv { "instructorImage.fetchImage($imageUrl, picassoWrapper)" }
            instructorImage.fetchImage(imageUrl, picassoWrapper)
            instructorImage.visibility = View.VISIBLE
        }
        else {
            logv { "instructorImage.cancelFetch(picassoWrapper)" }
            instructorImage.cancelFetch(picassoWrapper)
            instructorImage.visibility = View.GONE
        }

        instructorName.text = current.instructor.name

        // Details
        instructorDetailsButton.setOnClickListener {
            // The listener is replaced on every bind, so a click always uses the component from
            // the latest bind.
            view -> onDetailsClicked(current, view)
        }
    }

    private fun onDetailsClicked(current: InstructorComponent, view: View) {
        logv { "CLICK: instructorDetailsButton" }
        eventAnalytics.track(TapEvent.INSTRUCTOR_PROFILE_TAPPED)
        logv { "navigator.push(UpcomingReservationsListFragment())" }
        val fragment = InstructorBioFragment()
        // The instructor travels as a fragment argument under this literal key, so the bio screen
        // must read the same key to get it back.
        navigator.push(fragment.withArguments("INSTRUCTOR_KEY+InstructorBioFragment" to current.instructor))
    }

}
