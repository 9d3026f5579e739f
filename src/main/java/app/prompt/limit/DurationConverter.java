/*
 * Turns a step count into distance, calories and an hours-minutes-seconds value, all from a fixed
 * 0.6 per step. The shared instance is the single object created in the static block.
 */
package app.prompt.limit;

import app.bootstrap.StringDecryptor;

public final class DurationConverter {

   private static final float metersPerStep;
   private static final int kilometerUnit;
   private static final int timeUnit;
   private static final float caloriesPerKm;
   private static final int minuteUnit;

   static {
      metersPerStep = 0.6f;
      kilometerUnit = 1000;
      timeUnit = 3600;
      caloriesPerKm = 60f;
      minuteUnit = 60;
      instance = new DurationConverter();
   }

   /**
    * Assigned in the static block above, which is legal because that block only writes the field.
    */
   public static final DurationConverter instance;

   public final float stepsToKilometers(int steps) {
      // 1000 steps give 1000 * 0.6 / 1000 = 0.6.
      return steps * metersPerStep / kilometerUnit;
   }

   public final float stepsToCalories(int steps) {
      // 1000 steps give 600 * 60 * 1.036 / 1000, about 37.3.
      return (steps * metersPerStep) * caloriesPerKm * 1.036f / kilometerUnit;
   }

   public final Duration stepsToDuration(int steps) {
      float totalKm = this.stepsToKilometers(steps);
      // Multiplies back to steps times 0.6, so the round trip through kilometers adds only float
      // rounding.
      float meters = totalKm * kilometerUnit;
      // Each unit of meters counts as one second: 10000 steps give 6000, so hours is 1, minutes is
      // (6000 / 60) % 60 = 40 and seconds is 0.
      int hours = (int) (meters / timeUnit);
      int minutes = (int) ((meters / minuteUnit) % minuteUnit);
      int seconds = (int) (meters % minuteUnit);
      return new Duration(hours, minutes, seconds);
   }

   public static final class Duration {

      public final int hours;
      public final int minutes;
      public final int seconds;

      public Duration(int hours, int minutes, int seconds) {
         this.hours = hours;
         this.minutes = minutes;
         this.seconds = seconds;
      }

      public final int getMinutes() {
         return this.minutes;
      }

      public final int getHours() {
         return this.hours;
      }

      public final int getSeconds() {
         return this.seconds;
      }

      @Override
      public int hashCode() {
         // Combines the same three fields that equals compares, with multiplier 31, so equal
         // values hash alike.
         int result = this.hours;
         result = result * 31 + this.minutes;
         result = result * 31 + this.seconds;
         return result;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) return true;
         if (!(other instanceof Duration)) return false;
         Duration that = (Duration) other;
         if (this.hours != that.hours) return false;
         if (this.minutes != that.minutes) return false;
         return this.seconds == that.seconds;
      }

      @Override
      public String toString() {
         StringBuilder sb = new StringBuilder();
         // Fixed strings from StringDecryptor.decrypt go before and between the three numbers.
         sb.append(StringDecryptor.decrypt(""));
         sb.append(this.hours);
         sb.append(StringDecryptor.decrypt(""));
         sb.append(this.minutes);
         sb.append(StringDecryptor.decrypt(""));
         sb.append(this.seconds);
         sb.append("");
         return sb.toString();
      }

   }
}
