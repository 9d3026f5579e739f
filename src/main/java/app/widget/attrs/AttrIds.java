/*
 * Holds forty int constants valued 0 through 39 and a forty-entry int array, so every constant
 * lies within the bounds of attrIds. The class has no methods and keeps no state beyond these
 * static finals.
 */
package app.widget.attrs;

/**
 * Only static members exist here, so an instance would carry no data.
 */
public final class AttrIds {
   /**
    * Declaration order has no effect; each value from 0 to 39 occurs exactly once, which matches
    * the 40 entries of attrIds.
    */
   public static final int attrSlot0 = 0;
   public static final int attrSlot3 = 3;
   public static final int attrSlot20 = 20;
   public static final int attrSlot10 = 10;
   public static final int attrSlot8 = 8;
   public static final int attrSlot31 = 31;
   public static final int attrSlot23 = 23;
   public static final int attrSlot2 = 2;
   public static final int attrSlot5 = 5;
   public static final int attrSlot35 = 35;
   public static final int attrSlot11 = 11;
   public static final int attrSlot14 = 14;
   public static final int attrSlot13 = 13;
   public static final int attrSlot36 = 36;
   public static final int attrSlot29 = 29;
   public static final int attrSlot18 = 18;
   public static final int attrSlot1 = 1;
   public static final int attrSlot4 = 4;
   public static final int attrSlot12 = 12;
   public static final int attrSlot6 = 6;
   public static final int attrSlot16 = 16;
   public static final int attrSlot32 = 32;
   public static final int attrSlot9 = 9;
   public static final int attrSlot19 = 19;
   public static final int attrSlot28 = 28;
   public static final int attrSlot33 = 33;
   public static final int attrSlot17 = 17;
   public static final int attrSlot26 = 26;
   public static final int attrSlot15 = 15;
   public static final int attrSlot25 = 25;
   public static final int attrSlot34 = 34;
   public static final int attrSlot37 = 37;
   public static final int attrSlot30 = 30;
   public static final int attrSlot39 = 39;
   public static final int attrSlot38 = 38;
   public static final int attrSlot22 = 22;
   public static final int attrSlot24 = 24;
   public static final int attrSlot7 = 7;
   public static final int attrSlot21 = 21;
   public static final int attrSlot27 = 27;
   /**
    * The entries are in ascending order. The length of 40 is what keeps the largest slot value,
    * 39, in range, so dropping an entry would leave attrSlot39 past the end.
    */
   public static final int[] attrIds = new int[]{
   2130969083, 2130969084, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092,
            2130969093, 2130969094, 2130969095, 2130969096, 2130970030, 2130970031, 2130970032,
            2130970033, 2130970034, 2130970035, 2130970036, 2130970037, 2130970038, 2130970039,
            2130970040, 2130970041, 2130970042, 2130970043, 2130970044, 2130970045, 2130970046,
            2130970049, 2130970050, 2130970181, 2130970182, 2130970183, 2130970184, 2130970185,
            2130970186, 2130970187, 2130970188, 2130970189, 2130970190
   };}
