/*
 * Formats chart axis labels as whole numbers by truncating toward zero, so 3.9 shows as "3" and
 * -2.7 as "-2".
 */
package app.carousel;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public final class IntAxisFormatter extends ValueFormatter {
   @Override
   public String getAxisLabel(float value, AxisBase axis) {
      return String.valueOf((int)value);
   }
}
