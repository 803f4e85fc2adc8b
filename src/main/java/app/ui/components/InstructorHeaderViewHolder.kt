/*
 * Binds an instructor header by attaching a click listener to its view-all button; no other view
 * is set here. A click tracks the tap and pushes a new InstructorAllClassesFragment whose
 * arguments carry the bound item's instructor.
 */
package app.ui.components

import analytics.EventAnalytics
import analytics.TapEvent
import android.view.View
import android.widget.TextView
import app.messages.withArguments
import app.reserve.InstructorAllClassesFragment
import app.ui.items.InstructorHeaderItem
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.Navigator
import logging.Logger
import recycler.BaseViewHolder

/**
 * The header of an instructor's upcoming classes. Its "view all" opens all of the instructor's
 * classes.
 */
class InstructorHeaderViewHolder(
    view: View,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics
) : BaseViewHolder<InstructorHeaderItem>(view) {

    init {
        Logger.create()
    }

    /**
     * Found lazily on first bind, then cached for the holder's life.
     */
    private val viewAll: TextView by lazy { view.findViewById(R.id.button_instructor_view_all) }

    override fun bind(previous: InstructorHeaderItem?, current: InstructorHeaderItem) {
        Logger.trace { "current=$current" }
        // The listener is set again on every bind, so it closes over the latest item. A recycled
        // header never opens the previous instructor's classes.
        viewAll.setOnClickListener {
            Logger.trace { "CLICK: view all classes of ${current.instructor.id}" }
            eventAnalytics.track(TapEvent.INSTRUCTOR_PROFILE_VIEW_ALL_TAPPED)
            // The key is the one InstructorAllClassesFragment reads its instructor with.
            navigator.push(
                InstructorAllClassesFragment().withArguments(
                    "INSTRUCTOR_KEY+InstructorAllClassesFragment" to current.instructor
                )
            )
        }
    }
}
