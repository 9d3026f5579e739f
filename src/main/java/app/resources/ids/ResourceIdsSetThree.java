package app.resources.ids;

// Resource ids of type 0x0A, each named by its hexadecimal value.
public final class ResourceIdsSetThree {
	/**
	 * 0x7F0A0000 is 2131361792; adding 0x1E (30) gives 2131361822.
	 */
	public static final int RES_7F0A001E = 2131361822;
	public static final int RES_7F0A0003 = 2131361795;
	public static final int RES_7F0A002B = 2131361835;
}
