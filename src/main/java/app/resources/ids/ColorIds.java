package app.resources.ids;

// Resource ids of type 0x06, each named by its hexadecimal value.
public final class ColorIds {
	/**
	 * 0x7F060000 is 2131099648; adding 0x26C (620) gives 2131100268, which matches the name.
	 */
	public static final int RES_7F06026C = 2131100268;
	public static final int RES_7F06029E = 2131100318;
	public static final int RES_7F06029D = 2131100317;
	public static final int RES_7F060089 = 2131099785;
	public static final int RES_7F060286 = 2131100294;
	public static final int RES_7F0602A1 = 2131100321;
}
