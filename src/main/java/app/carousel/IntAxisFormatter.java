package app.carousel;

import SOLVENIA.QOQOQOOD.CCC.OQCOQ.DCUQDOCU.OQCOQ;
import SOLVENIA.QOQOQOOD.CCC.OQCOQ.OQQQDOQC.CCODCQD_2;

public final class IntAxisFormatter extends CCODCQD_2 {
   @Override
   public String OQCOQ(float value, OQCOQ axis) {
      return String.valueOf((int)value);
   }
}
