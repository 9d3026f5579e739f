/*
 * Collects int constants for ids in the 0x7F07 range, each literal being the hexadecimal of its
 * name written in decimal. They are compile-time constants, so the compiler copies each value into
 * the classes that use it: renaming a field breaks their source, while a changed value reaches
 * them only once they are recompiled. Fields are not in numeric order, and no two share a value.
 */
package app.resources.ids;

// Resource ids of type 0x07, each named by its hexadecimal value.
public final class ResourceIdsSetTwo {
	/**
	 * Worked check: 0x7F070000 equals 2131165184, and the low part 0x74 (116) brings it to
	 * 2131165300.
	 */
	public static final int RES_7F070074 = 2131165300;
	public static final int RES_7F07007E = 2131165310;
	/**
	 * Forty-three of the fifty-three low parts lie between 0x038C and 0x0466; here 0x3A3 is 931,
	 * so the value is 2131165184 + 931 = 2131166115.
	 */
	public static final int RES_7F0703A3 = 2131166115;
	public static final int RES_7F07038D = 2131166093;
	public static final int RES_7F070094 = 2131165332;
	public static final int RES_7F0703DC = 2131166172;
	public static final int RES_7F0703AB = 2131166123;
	public static final int RES_7F070463 = 2131166307;
	public static final int RES_7F07042D = 2131166253;
	public static final int RES_7F07040E = 2131166222;
	public static final int RES_7F070079 = 2131165305;
	public static final int RES_7F07008E = 2131165326;
	public static final int RES_7F0703E4 = 2131166180;
	public static final int RES_7F07038E = 2131166094;
	public static final int RES_7F07039D = 2131166109;
	public static final int RES_7F07039C = 2131166108;
	public static final int RES_7F0703F4 = 2131166196;
	public static final int RES_7F070464 = 2131166308;
	public static final int RES_7F0703E5 = 2131166181;
	public static final int RES_7F0703BA = 2131166138;
	public static final int RES_7F0703A1 = 2131166113;
	/**
	 * The smallest low part in the file, 0x65 (101), gives its lowest value, 2131165285.
	 */
	public static final int RES_7F070065 = 2131165285;
	public static final int RES_7F070078 = 2131165304;
	public static final int RES_7F07008D = 2131165325;
	public static final int RES_7F070393 = 2131166099;
	/**
	 * The highest low part in the file, 0x466 (1126), gives its largest value, 2131166310.
	 */
	public static final int RES_7F070466 = 2131166310;
	public static final int RES_7F070091 = 2131165329;
	public static final int RES_7F070465 = 2131166309;
	public static final int RES_7F07039F = 2131166111;
	public static final int RES_7F07044F = 2131166287;
	public static final int RES_7F0703DD = 2131166173;
	public static final int RES_7F07038C = 2131166092;
	public static final int RES_7F0703A2 = 2131166114;
	public static final int RES_7F0703B6 = 2131166134;
	public static final int RES_7F0703DF = 2131166175;
	public static final int RES_7F07045B = 2131166299;
	public static final int RES_7F0703A0 = 2131166112;
	public static final int RES_7F0703B4 = 2131166132;
	public static final int RES_7F0703F5 = 2131166197;
	public static final int RES_7F07039E = 2131166110;
	public static final int RES_7F0703B3 = 2131166131;
	public static final int RES_7F0703E3 = 2131166179;
	public static final int RES_7F0703F1 = 2131166193;
	public static final int RES_7F07040C = 2131166220;
	public static final int RES_7F0703BC = 2131166140;
	public static final int RES_7F0703F3 = 2131166195;
	public static final int RES_7F0703F2 = 2131166194;
	public static final int RES_7F0703A5 = 2131166117;
	public static final int RES_7F07040B = 2131166219;
	public static final int RES_7F0703AC = 2131166124;
	public static final int RES_7F070093 = 2131165331;
	public static final int RES_7F0703A4 = 2131166116;
	public static final int RES_7F0703B5 = 2131166133;
}
