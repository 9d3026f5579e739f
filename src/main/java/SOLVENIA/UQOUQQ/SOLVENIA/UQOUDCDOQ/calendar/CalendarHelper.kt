/*
 * Adds four hour-long calendar events on today's date, each named around the app name, at most
 * once per seven days. addCalendar runs in a new coroutine scope and reads the last stored time.
 * If less than a week has passed, it stops; otherwise it builds four start times from today's date
 * and inserts each one. AddCalendarCallback stores the time after the first success, using the
 * shared calendarAdded flag.
 */
package SOLVENIA.UQOUQQ.SOLVENIA.UQOUDCDOQ.calendar

import app.kv.store.MmkvStore
import app.bootstrap.StringDecryptor
import app.toast.date.DateUtils
import app.analytics.events.ScopeFactory
import app.sdk.util.AppInfo
import android.content.Context
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class CalendarHelper {

    companion object {
        /**
         * Shared with AddCalendarCallback so that only one callback from a batch stores a time.
         */
        internal val calendarAdded = AtomicBoolean(false)

        fun addCalendar(context: Context) {
            ScopeFactory.createScope(StringDecryptor.decrypt("")).launch {
                val lastTime = MmkvStore.getLong(StringDecryptor.decrypt(""))
                // Events are added at most once a week
                if (System.currentTimeMillis() - lastTime < 7 * 24 * 60 * 60 * 1000) {
                    return@launch
                }

                val time = DateUtils.formatDate(System.currentTimeMillis(), StringDecryptor.decrypt(""))
                // Index 0 is the text before the first space. This is treated as the date part,
                // which each call below extends with a different suffix.
                val dateTime = time.split(" ")
                val firstTime = DateUtils.parseMillis(dateTime[0] + StringDecryptor.decrypt(""))
                insertEvent(context, StringDecryptor.decrypt("") + AppInfo.getAppName() + StringDecryptor.decrypt(""), firstTime)
                val secondTime = DateUtils.parseMillis(dateTime[0] + StringDecryptor.decrypt(""))
                insertEvent(context, StringDecryptor.decrypt("") + AppInfo.getAppName() + StringDecryptor.decrypt(""), secondTime)
                val thirdTime = DateUtils.parseMillis(dateTime[0] + StringDecryptor.decrypt(""))
                insertEvent(context, StringDecryptor.decrypt("") + AppInfo.getAppName() + StringDecryptor.decrypt(""), thirdTime)
                val fourthTime = DateUtils.parseMillis(dateTime[0] + StringDecryptor.decrypt(""))
                insertEvent(context, StringDecryptor.decrypt("") + AppInfo.getAppName() + StringDecryptor.decrypt(""), fourthTime)
            }
        }

        private fun insertEvent(context: Context, eventName: String, startTime: Long) {
            AppMarker.addEvent(
                context.applicationContext,
                eventName,
                "",
                startTime,
                startTime + 60 * 60 * 1000 - 1000,
                0,
                AddCalendarCallback(startTime)
            )
        }
    }

}
