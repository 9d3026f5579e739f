package app.carousel;

import SOLVENIA.QOQOQOOD.CCC.OQCOQ.OQQQDOQC.OQQQDOQC_2;

public final class IntValueFormatter extends OQQQDOQC_2 {
   @Override
   public String OQCOQ(float value) {
      return String.valueOf((int)value);
   }
}
