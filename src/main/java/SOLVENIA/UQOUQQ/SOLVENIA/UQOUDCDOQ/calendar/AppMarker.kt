/*
 * Saves a timed event with an alert reminder in the device calendar and reports the outcome to a
 * TouchState callback. addEvent resolves a calendar id through calendarId, which takes the first
 * calendar row or else creates a local one named after the app package, then inserts the event and
 * a reminder tied to the event's new id; every failure, thrown exceptions included, ends in
 * onError.
 */
package SOLVENIA.UQOUQQ.SOLVENIA.UQOUDCDOQ.calendar

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import java.util.TimeZone

// Writes reminder events into the device calendar through the calendar provider.
object AppMarker {

    /**
     * The Failure passed to onError has a null message when a caught exception has none.
     */
    interface TouchState {
        fun onSuccess()

        fun onError(error: Failure?)

        class Failure(val message: String?)
    }

    // Adds the event to the first calendar (a local one is added when there is none), with an alert
    // reminderMinutes before its start, and reports the outcome to the callback.
    fun addEvent(
        context: Context,
        title: String,
        description: String,
        startTime: Long,
        endTime: Long,
        reminderMinutes: Int,
        callback: TouchState
    ) {
        try {
            val calendarId = calendarId(context)
            if (calendarId < 0) {
                callback.onError(TouchState.Failure("no calendar"))
                return
            }
            val event = ContentValues()
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId)
            event.put(CalendarContract.Events.TITLE, title)
            event.put(CalendarContract.Events.DESCRIPTION, description)
            event.put(CalendarContract.Events.DTSTART, startTime)
            event.put(CalendarContract.Events.DTEND, endTime)
            event.put(CalendarContract.Events.HAS_ALARM, 1)
            // The provider requires a time zone on inserted events; the device default is used.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            val eventUri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event)
            if (eventUri == null) {
                callback.onError(TouchState.Failure("event not added"))
                return
            }
            val reminder = ContentValues()
            // The new event's id is the last path segment of the URI the insert returned.
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri))
            // The alert fires this many minutes before DTSTART; for example 15 with a 10:00 start
            // alerts at 9:45.
            reminder.put(CalendarContract.Reminders.MINUTES, reminderMinutes)
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
            callback.onSuccess()
        } catch (e: Exception) {
            callback.onError(TouchState.Failure(e.message))
        }
    }

    private fun calendarId(context: Context): Long {
        // Only the _ID column is read, and the first row wins whatever account owns it; use closes
        // the cursor, and a null cursor falls through to creating a calendar.
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null
        )?.use { if (it.moveToFirst()) return it.getLong(0) }
        val account = context.packageName
        val calendar = ContentValues()
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, account)
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
        calendar.put(CalendarContract.Calendars.NAME, account)
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, account)
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, account)
        calendar.put(CalendarContract.Calendars.VISIBLE, 1)
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        // Creating a calendar is allowed only to a sync adapter, so the URI flags the call as one
        // and names the local account.
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, account)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        return context.contentResolver.insert(uri, calendar)?.let { ContentUris.parseId(it) } ?: -1
    }
}
