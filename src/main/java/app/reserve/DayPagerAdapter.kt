/*
 * Supplies ViewPager2 with one ClassListFragment per page, built from the date
 * CalendarUtils.addDays gives for the current time and the page position.
 */
package app.reserve

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import logging.Logger
import app.messages.CalendarUtils
import java.util.Calendar

class DayPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    init {
        Logger.create()
    }

    override fun createFragment(position: Int): Fragment {
        Logger.trace()
        val databaseDateCalendar: Calendar = Calendar.getInstance()
        return ClassListFragment.newInstance(CalendarUtils.addDays(databaseDateCalendar, position).time)
    }

    override fun getItemCount(): Int {
        Logger.trace()
        // Item count is 63 plus CalendarUtils.weekdayOffset of a fresh calendar, so it is computed
        // again on each call.
        return 63 + CalendarUtils.weekdayOffset(Calendar.getInstance())
    }
}
