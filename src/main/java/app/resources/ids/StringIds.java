/*
 * Keeps int constants for ids whose second byte is 0x11, and each decimal literal is the
 * hexadecimal in the field name, so 0x7F11021A reads as 2131820544 plus 538, or 2131821082. Values
 * run from 2131821018 for the low part 0x1DA up to 2131821665 for 0x461.
 */
package app.resources.ids;

// Resource ids of type 0x11, each named by its hexadecimal value.
public final class StringIds {
	public static final int RES_7F11021A = 2131821082;
	public static final int RES_7F110359 = 2131821401;
	public static final int RES_7F11040C = 2131821580;
	public static final int RES_7F1103FE = 2131821566;
	public static final int RES_7F110316 = 2131821334;
	public static final int RES_7F110360 = 2131821408;
	public static final int RES_7F110416 = 2131821590;
	public static final int RES_7F11041F = 2131821599;
	public static final int RES_7F11041E = 2131821598;
	public static final int RES_7F1101DA = 2131821018;
	public static final int RES_7F11022D = 2131821101;
	public static final int RES_7F11035F = 2131821407;
	public static final int RES_7F110417 = 2131821591;
	public static final int RES_7F110361 = 2131821409;
	public static final int RES_7F110461 = 2131821665;
	public static final int RES_7F110410 = 2131821584;
	public static final int RES_7F110459 = 2131821657;
	public static final int RES_7F1103F5 = 2131821557;
}
