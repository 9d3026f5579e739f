/*
 * Turns an axis position into text from a fixed label array: the position is truncated to an
 * index, and the part of that label after the first pattern match is shown.
 */
package app.carousel;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.bootstrap.StringDecryptor;

import java.util.List;
import java.util.regex.Pattern;

public final class LabelAxisFormatter extends ValueFormatter {
   public LabelAxisFormatter(String[] labels) {
      this.labels = labels;
   }

   @Override
   public String getAxisLabel(float value, AxisBase axis) {
      // The float is cast to an index, so 2.6 reads labels[2]; a position outside the array's
      // bounds throws.
      String label = this.labels[(int)value];
      String part;
      if (label != null) {
         // The pattern is compiled on every call; the split limit of 2 keeps everything after the
         // first match together in the second part.
         Pattern pattern = Pattern.compile(StringDecryptor.decrypt(""));
         Intrinsics.checkNotNullExpressionValue(pattern, StringDecryptor.decrypt(""));
         List<String> parts = StringsKt.split(label, pattern, 2);
         if (parts != null) {
            part = parts.get(1);
            if (part != null) {
               return part;
            }
         }
      }

      // Reached when the label or its second part is null; the raw float is then shown, e.g. 2.0
      // gives "2.0".
      part = String.valueOf(value);
      return part;
   }

   public final String[] labels;
}
