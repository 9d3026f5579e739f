package app.resources.ids;

// Resource id of type 0x0E, named by its hexadecimal value.
public final class StyleIds {
	/**
	 * This is entry 0 of type 0x0E, so its value is exactly 0x7F0E0000, which is 2131623936.
	 */
	public static final int RES_7F0E0000 = 2131623936;
}
