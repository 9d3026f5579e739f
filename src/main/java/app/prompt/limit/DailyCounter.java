/*
 * Keeps a persisted count and the time of its last increment in MmkvStore. It reports whether the
 * count has hit its cap of 8 and whether more than an hour has passed since that increment.
 */
package app.prompt.limit;

import app.bootstrap.StringDecryptor;
import app.kv.store.MmkvStore;

import java.util.Calendar;

public final class DailyCounter {

   public static final DailyCounter instance;
   public static final String lastShownKey;
   public static final String countKey;
   public static final String dayKey;

   static {
      lastShownKey = StringDecryptor.decrypt("");
      countKey = StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      dayKey = StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      instance = new DailyCounter();
   }

   public final int getCount() {
      // Reads 0 when nothing has been stored yet.
      return MmkvStore.accessor.getInt(countKey, 0);
   }

   public final boolean isLimitReached() {
      int maxCount = 8;
      return this.getCount() >= maxCount;
   }

   public final boolean isHourElapsed() {
      long hourInMs = 3600000;
      long lastShownTime = this.getLastShownTime();
      long currentTime = System.currentTimeMillis();
      // Strictly greater than 3,600,000 ms; with no stored time the default 0 makes this true on
      // first use.
      return (currentTime - lastShownTime) > hourInMs;
   }

   public final int incrementCount() {
      int currentCount = this.getCount();
      int newCount = currentCount + 1;
      // Writes the count, then stamps the current time and day of year, so isHourElapsed stays
      // false for the next hour; going from 7 to 8 makes isLimitReached true.
      MmkvStore.accessor.putInt(countKey, newCount);
      this.saveLastShownTime();
      this.saveDayOfYear();
      return newCount;
   }

   public final long getLastShownTime() {
      long defaultValue = 0L;
      return MmkvStore.accessor.getLong(lastShownKey, defaultValue);
   }

   public final void saveLastShownTime() {
      long currentTime = System.currentTimeMillis();
      MmkvStore.accessor.putLong(lastShownKey, currentTime);
   }

   public final void saveDayOfYear() {
      int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
      MmkvStore.accessor.putInt(dayKey, currentDay);
   }
}
