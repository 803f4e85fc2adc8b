/*
 * Turns a reservation calendar item into an ACTION_INSERT intent aimed at the calendar events
 * content URI, carrying its title, description, location and start and end times as extras.
 */
package app.chat

import android.content.Intent
import android.provider.CalendarContract
import com.caldano.gritty.repository.models.ReservationCalendarItem
import logging.Logger

/**
 * Build a Calendar Intent for the system Calendar app
 */
fun ReservationCalendarItem.toCalendarIntent(): Intent {
  Logger.called {
    "launchCalendarIntentWithReservationItemCalendar(reservation -> $this)"
  }

  val intent = Intent(Intent.ACTION_INSERT)
  intent.data = CalendarContract.Events.CONTENT_URI

  intent.putExtra(CalendarContract.Events.TITLE, title)
  intent.putExtra(CalendarContract.Events.DESCRIPTION, description)
  intent.putExtra(CalendarContract.Events.EVENT_LOCATION, location)

  // Start and end times are passed through unchanged as milliseconds.
  intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTimeMillis)
  intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTimeMillis)

  return intent
}
