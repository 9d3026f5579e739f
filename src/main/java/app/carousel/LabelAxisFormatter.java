package app.carousel;

import SOLVENIA.QOQOQOOD.CCC.OQCOQ.DCUQDOCU.OQCOQ;
import SOLVENIA.QOQOQOOD.CCC.OQCOQ.OQQQDOQC.CCODCQD_2;
import OU.OOQO.DCUQDOCU.DQ_2;
import OU.QQUQDDQQ.OU_2;
import app.bootstrap.StringDecryptor;

import java.util.List;
import java.util.regex.Pattern;

public final class LabelAxisFormatter extends CCODCQD_2 {
   public LabelAxisFormatter(String[] labels) {
      this.labels = labels;
   }

   @Override
   public String OQCOQ(float value, OQCOQ axis) {
      String label = this.labels[(int)value];
      String part;
      if (label != null) {
         Pattern pattern = Pattern.compile(StringDecryptor.decrypt(""));
         DQ_2.CCC(pattern, StringDecryptor.decrypt(""));
         List<String> parts = OU_2.OQCOQ(label, pattern, 2);
         if (parts != null) {
            part = parts.get(1);
            if (part != null) {
               return part;
            }
         }
      }

      part = String.valueOf(value);
      return part;
   }

   public final String[] labels;
}
