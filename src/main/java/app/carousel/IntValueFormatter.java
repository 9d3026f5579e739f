/*
 * Formats chart point values as integers by truncating toward zero, so 7.8 is shown as "7".
 */
package app.carousel;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class IntValueFormatter extends ValueFormatter {
   @Override
   public String getFormattedValue(float value) {
      return String.valueOf((int)value);
   }
}
