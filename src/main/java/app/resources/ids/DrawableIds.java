package app.resources.ids;

// Resource ids of type 0x02, each named by its hexadecimal value.
public final class DrawableIds {
	/**
	 * 0x7F020000 is 2130837504; adding 0x1D (29) gives 2130837533.
	 */
	public static final int RES_7F02001D = 2130837533;
	public static final int RES_7F02001F = 2130837535;
	public static final int RES_7F02001C = 2130837532;
	public static final int RES_7F02001E = 2130837534;
}
