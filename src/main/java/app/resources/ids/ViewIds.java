/*
 * Defines int constants for ids whose second byte is 0x09, each decimal literal being the
 * hexadecimal named by the field. There are no methods, so code reads the fields directly. As
 * compile-time constants their values are copied into the reading classes at compile time, so
 * changed values need those classes rebuilt. A new field should keep its name and value in
 * agreement, since nothing here checks it.
 */
package app.resources.ids;

// Resource ids of type 0x09, each named by its hexadecimal value.
public final class ViewIds {
	/**
	 * Worked check: 0x7F090000 is 2131296256, and adding 0xAE (174) gives 2131296430.
	 */
	public static final int RES_7F0900AE = 2131296430;
	public static final int RES_7F0900F3 = 2131296499;
	public static final int RES_7F090491 = 2131297425;
	public static final int RES_7F09046B = 2131297387;
	public static final int RES_7F090468 = 2131297384;
	public static final int RES_7F090544 = 2131297604;
	public static final int RES_7F090494 = 2131297428;
	public static final int RES_7F0900F2 = 2131296498;
	public static final int RES_7F090464 = 2131297380;
	/**
	 * 0x5A2 is 1442, so this value is 2131296256 + 1442 = 2131297698. The largest value in the
	 * file is 0x7F0905A7, which is 2131297703.
	 */
	public static final int RES_7F0905A2 = 2131297698;
	public static final int RES_7F09046D = 2131297389;
	public static final int RES_7F090487 = 2131297415;
	public static final int RES_7F090485 = 2131297413;
	public static final int RES_7F0905A7 = 2131297703;
	public static final int RES_7F0905A3 = 2131297699;
	public static final int RES_7F0904A4 = 2131297444;
	public static final int RES_7F09048F = 2131297423;
	/**
	 * The smallest low part here, 0x99 (153), gives the file's lowest value, 2131296409.
	 */
	public static final int RES_7F090099 = 2131296409;
	public static final int RES_7F0900D1 = 2131296465;
	public static final int RES_7F090463 = 2131297379;
	public static final int RES_7F090475 = 2131297397;
	public static final int RES_7F090465 = 2131297381;
	public static final int RES_7F090489 = 2131297417;
	public static final int RES_7F09054E = 2131297614;
	public static final int RES_7F09046A = 2131297386;
	public static final int RES_7F090490 = 2131297424;
	public static final int RES_7F0904A0 = 2131297440;
	public static final int RES_7F09054F = 2131297615;
	public static final int RES_7F09048A = 2131297418;
	public static final int RES_7F09049A = 2131297434;
	public static final int RES_7F090488 = 2131297416;
	public static final int RES_7F090499 = 2131297433;
	public static final int RES_7F0905A0 = 2131297696;
	public static final int RES_7F0905A4 = 2131297700;
	public static final int RES_7F090521 = 2131297569;
	public static final int RES_7F0905A6 = 2131297702;
	public static final int RES_7F0905A5 = 2131297701;
	public static final int RES_7F090493 = 2131297427;
	public static final int RES_7F090497 = 2131297431;
	public static final int RES_7F090467 = 2131297383;
	public static final int RES_7F090492 = 2131297426;
	/**
	 * The last field's low part, 0x49E, is 1182, which gives 2131297438; declaration order follows
	 * neither value nor name.
	 */
	public static final int RES_7F09049E = 2131297438;
}
