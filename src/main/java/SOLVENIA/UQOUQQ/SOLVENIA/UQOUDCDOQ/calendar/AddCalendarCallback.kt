/*
 * Callback for one calendar insertion. On a success while the shared flag in CalendarHelper is
 * still unset, it sets the flag and stores this event's start time. Errors are ignored.
 */
package SOLVENIA.UQOUQQ.SOLVENIA.UQOUDCDOQ.calendar

import app.kv.store.MmkvStore
import app.bootstrap.StringDecryptor

class AddCalendarCallback(private val timeMillis: Long) : AppMarker.TouchState {
    override fun onSuccess() {
        // Only the first successful insertion records its time
        if (!CalendarHelper.calendarAdded.get()) {
            CalendarHelper.calendarAdded.set(true)
            // addCalendar reads this stored time back to enforce its weekly gap.
            MmkvStore.putLong(StringDecryptor.decrypt(""), timeMillis)
        }
    }

    override fun onError(error: AppMarker.TouchState.Failure?) {
    }
}
