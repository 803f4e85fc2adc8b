/*
 * Fills one list row with a class reservation: the class name and start time, the instructor names
 * with the location, up to two instructor pictures, a colored status label, an optional date and
 * an optional click action. The row's child views are looked up lazily and reached through getter
 * methods, which bind uses for every update. All shown data comes from the current item. A click
 * on a clickable row first sends a row-label event with the reservation id and then pushes a
 * reservation details screen through the navigator.
 */
package app.ui.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.chat.Consumer
import app.chat.cancelImage
import app.chat.loadImage
import app.chat.setBackgroundColorRes
import app.messages.CalendarUtils
import app.messages.PicassoWrapper
import com.caldano.gfxfit.R
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment
import events.RowLabelEventRelay
import java.util.Locale
import logging.Logger
import preferences.ThemePersistence
import recycler.BaseViewHolder

/**
 * The implementation of [BaseViewHolder] that shows a [ClassRowItem].
 */
class ClassRowViewHolder(view: View,
                         private val picassoWrapper: PicassoWrapper,
                         private val themePersistence: ThemePersistence,
                         private val rowLabelEventSender: Consumer<RowLabelEventRelay.Companion.RowLabelSelected>,
                         private val navigator: Navigator
) : BaseViewHolder<ClassRowItem>(view) {
    /**
     * The same root view serves the child lookups, the accessibility label, the background change
     * and the click listener.
     */
    private val rowView: View = view

    /**
     * The [View] that displays the name of the class.
     * @see bind
     */
    private val classNameView: TextView by lazy {
        // Each lazy view calls findViewById only on its first access, and later binds of this
        // holder reuse the found view.
        rowView.findViewById<TextView>(R.id.text_class_name) }

    /**
     * The [View] that displays the instructor names and the location.
     * @see bind
     */
    private val instructorNameView: TextView by lazy {
        rowView.findViewById<TextView>(R.id.text_instructor_name) }

    /**
     * The [View] that displays the date of the class.
     * @see bind
     */
    private val classDateView: TextView by lazy {
        rowView.findViewById<TextView>(R.id.text_class_date) }
    /**
     * The [View] that displays the time of the class.
     * @see bind
     */
    private val startTimeView: TextView by lazy {
        rowView.findViewById<TextView>(R.id.text_start_time) }

    /**
     * The [View] that displays the status of the class, e.g. checked in or no show.
     * @see bind
     */
    private val statusView: TextView by lazy {
        rowView.findViewById<TextView>(R.id.text_status) }

    /**
     * The [View] that displays the first instructor picture.
     * @see bind
     */
    private val instructorImageView: ImageView by lazy {
        rowView.findViewById<ImageView>(R.id.image_instructor) }

    /**
     * The [View] that displays the second instructor picture, if there is a second instructor.
     * @see bind
     */
    private val instructorImage2View: ImageView by lazy {
        rowView.findViewById<ImageView>(R.id.image_instructor2) }

    init {
        Logger.created()
    }

    /**
     * Bind reaches every view through these getters, so the lazy lookups happen during the first
     * bind.
     */
    public fun getClassDate() : TextView {
        return classDateView
    }

    public fun getClassName() : TextView {
        return classNameView
    }

    public fun getInstructorImage() : ImageView {
        return instructorImageView
    }

    public fun getInstructorImage2() : ImageView {
        return instructorImage2View
    }

    public fun getInstructorName() : TextView {
        return instructorNameView
    }

    public fun getStartTime() : TextView {
        return startTimeView
    }

    public fun getStatus() : TextView {
        return statusView
    }

    override fun bind(item: ClassRowItem?, current: ClassRowItem) {
        Logger.entered()
        val schedule = current.schedule
        val classEntity = schedule.classEntity
        val instructorList = schedule.instructors
        // Takes the first instructor that has a thumbnail URL, not the first in the list; for
        // instructors [A without URL, B with URL, C with URL] this is B.
        val instructor1 = instructorList.firstOrNull {
            !it.thumbnailUrl.isNullOrEmpty()
        }
        // Takes the second of the instructors that have a URL, which is C in that example; with
        // fewer than two such instructors the result is null.
        val instructor2 = instructorList.filter { instructor ->
            Logger.debug {"filter: Instructor=" + instructor }
            instructor.thumbnailUrl.isNullOrEmpty()==false
            }.getOrNull(1)
        // It is possible to not have an Instructor, be sure to insert an image if there isn't one
        val instructorThumbnailUrl1: String? = instructor1?.thumbnailUrl ?: themePersistence.getDefaultImageUrl()
        // Either instructor falls back to the theme's default image URL, and the result can still
        // be null because that call returns a nullable String.
        val instructorThumbnailUrl2: String? = instructor2?.thumbnailUrl ?: themePersistence.getDefaultImageUrl()

        getClassName().setText(classEntity.name)
        getStartTime().text = classEntity.startTime?.run {
            CalendarUtils.formatTime(this)
        }

        val separator: String = ", "
        // Instructors
        var instructors: String = ""
        // Joins every instructor name with ", ", including instructors with no picture; for
        // example "Ann, Bob".
        for(instructor in current.schedule.instructors) {
            instructors = instructors + (if (instructors.length > 0)
                separator else "" ) + instructor.name
        }
        // The location is added only when the joined names are not empty, giving "Ann, Bob @
        // Studio 2"; with no instructors the location is not shown at all.
        if(instructors.length > 0) {
            var location: String = ""
            if( current.schedule.location != null
                && current.schedule.location!!.name != null )
                location = current.schedule.location!!.name!!
            if( location.length > 0 )
                instructors = instructors + " @ " + location
        }
        getInstructorName().text = instructors
        // An empty text hides the line with GONE, so the row layout closes the gap.
        getInstructorName().visibility = if(instructors.length > 0) View.VISIBLE else View.GONE

        // The first picture's visibility is never changed here, so it always shows either the
        // loaded image or whatever the cancel leaves.
        if( instructorThumbnailUrl1 != null ) {
            Logger.debug { "instructorImage.fetchImage(" + instructorThumbnailUrl1 + ", picassoWrapper)" }
            getInstructorImage().also { imageView ->
                imageView.loadImage(instructorThumbnailUrl1, picassoWrapper) }
        } else {
            Logger.debug { "instructorImage.cancelFetch(picassoWrapper)" }
            getInstructorImage().also { imageView ->
                imageView.cancelImage(picassoWrapper) }
        }
        // Second instructor
        if( current.schedule.instructors.size < 2 ) {
            // This count covers all instructors, not only those with pictures; with two
            // instructors where only one has a URL, instructor2 is null and the second picture
            // shows the default image.
            getInstructorImage2().visibility = View.GONE
        } else {
            if( instructorThumbnailUrl2 != null ) {
                Logger.debug { "instructorImage2.fetchImage(" + instructorThumbnailUrl2 + ", picassoWrapper)" }
                getInstructorImage2().also { imageView ->
                    imageView.loadImage(instructorThumbnailUrl2, picassoWrapper) }
                // VISIBLE must be set again because an earlier bind of this recycled holder may
                // have set GONE.
                getInstructorImage2().visibility = View.VISIBLE
            } else {
                Logger.debug { "instructorImage2.cancelFetch(picassoWrapper)" }
                getInstructorImage2().also { imageView ->
                    imageView.cancelImage(picassoWrapper) }
                getInstructorImage2().visibility = View.GONE
            }
        }
        // Status
        val status = current.status.uppercase(Locale.ROOT)
        // The status is uppercased with Locale.ROOT so that "check in" and "Check In" match the
        // same branch regardless of the device language; any text not listed gets the unknown
        // label.
        when( status ) {
            "CHECK IN" -> { getStatus().text = GrittyApplication.getInstance().resources.getString(R.string.stat_check_in) }
            "GRACED NO SHOW" -> { getStatus().text = GrittyApplication.getInstance().resources.getString(R.string.stat_graced_no_show) }
            "STANDARD CANCEL" -> { getStatus().text = GrittyApplication.getInstance().resources.getString(R.string.stat_standard_cancel) }
            "GRACED CANCEL" -> { getStatus().text = GrittyApplication.getInstance().resources.getString(R.string.stat_graced_cancel) }
            "PENDING" -> { getStatus().text = GrittyApplication.getInstance().resources.getString(R.string.stat_pending) }
            "PENALTY NO SHOW" -> { getStatus().text = GrittyApplication.getInstance().resources.getString(R.string.stat_penalty_no_show) }
            "CLASS CANCELLED" -> { getStatus().text = GrittyApplication.getInstance().resources.getString(R.string.stat_class_cancelled) }
            "GUEST PENALTY CANCEL" -> { getStatus().text = GrittyApplication.getInstance().resources.getString(R.string.stat_guest_penalty_cancel) }
            "GUEST PENALTY NO SHOW" -> { getStatus().text = GrittyApplication.getInstance().resources.getString(R.string.stat_guest_penalty_no_show) }
            "PENALTY CANCEL" -> { getStatus().text = GrittyApplication.getInstance().resources.getString(R.string.stat_penalty_cancel) }
            "REMOVED" -> { getStatus().text = GrittyApplication.getInstance().resources.getString(R.string.stat_removed) }
            else -> { getStatus().text = GrittyApplication.getInstance().resources.getString(R.string.stat_unknown) }
        }
        // The color uses the same uppercased key: red for the penalty statuses, black for a
        // cancelled class and for unknown text, and the positive color for the rest. When a status
        // is added, both when blocks must be updated.
        val statusColor = when( status ) {
            "CHECK IN" -> R.color.positive
            "GRACED NO SHOW" -> R.color.positive
            "STANDARD CANCEL" -> R.color.positive
            "GRACED CANCEL" -> R.color.positive
            "PENDING" -> R.color.positive
            "PENALTY NO SHOW" -> R.color.red
            "CLASS CANCELLED" -> android.R.color.black
            "GUEST PENALTY CANCEL" -> R.color.red
            "GUEST PENALTY NO SHOW" -> R.color.red
            "PENALTY CANCEL" -> R.color.red
            "REMOVED" -> R.color.positive
            else -> android.R.color.black
        }
        // setTextColor needs a resolved color value, not a resource id, so the id is resolved
        // against the row's context.
        getStatus().setTextColor(
            ContextCompat.getColor(
                rowView.context, statusColor )
        )
        // Date
        if (current.showDate) {
            getClassDate().visibility = View.VISIBLE
            // A null start date sets null text, so the date view stays visible but shows nothing.
            getClassDate().text = classEntity.startDate?.run {
                CalendarUtils.formatDate(this)
            }
        } else {
            getClassDate().visibility = View.GONE
        }
        // Clickable
        if (current.isClickable) {
            // The accessibility label is the class name followed by the classroom name, separated
            // by a space.
            rowView.contentDescription = "${current.schedule.classEntity.name} ${current.schedule.classEntity.classroomName}"
            // The listener captures this bind's item, so a later bind replaces it and a click
            // always acts on the most recently shown item.
            rowView.setOnClickListener { view -> onRowClick(current, view) }

        } else {
            // Clearing the background and the listener stops a recycled row from keeping the click
            // action of a clickable item it showed before.
            rowView.setBackgroundColorRes(android.R.color.transparent)
            rowView.setOnClickListener(null)
        }
    }

    /**
     * The event is sent before the screen is pushed, so listeners get the selection before
     * navigation starts.
     */
    private fun onRowClick(current: ClassRowItem, view: View) {
        Logger.debug { "CLICK: view - postEvent RowLabelEventRelay.Companion.RowLabelSelected(" + current.id + ")" }
        // A null reservation id throws here, before the event is sent or the screen is pushed, so
        // clickable rows must carry a reservation id.
        this.rowLabelEventSender.accept(RowLabelEventRelay.Companion.RowLabelSelected(current.reservationId!!))
        this.navigator.push( ReservationDetailsFragment.FACTORY.newInstance( current.reservationId, true) )
    }
}
