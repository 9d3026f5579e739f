/*
 * Lists int constants for ids whose second byte is 0x10, and each decimal literal is exactly the
 * hexadecimal in its name. With no methods, code uses them only by reading the fields. Because the
 * top byte 0x7F is below 0x80, every value here is a positive int.
 */
package app.resources.ids;

// Resource ids of type 0x10, each named by its hexadecimal value.
public final class ResourceIdsSetOne {
	/**
	 * Worked check: 0x7F100000 is 2131755008, and adding 0x3C (60) gives 2131755068.
	 */
	public static final int RES_7F10003C = 2131755068;
	public static final int RES_7F100040 = 2131755072;
	public static final int RES_7F10015E = 2131755358;
	public static final int RES_7F10015C = 2131755356;
	public static final int RES_7F10003E = 2131755070;
	public static final int RES_7F100064 = 2131755108;
	public static final int RES_7F100161 = 2131755361;
	public static final int RES_7F10017A = 2131755386;
	public static final int RES_7F10016C = 2131755372;
	public static final int RES_7F100189 = 2131755401;
	public static final int RES_7F100037 = 2131755063;
	public static final int RES_7F10003D = 2131755069;
	public static final int RES_7F100063 = 2131755107;
	public static final int RES_7F100167 = 2131755367;
	public static final int RES_7F1000D7 = 2131755223;
	public static final int RES_7F10017C = 2131755388;
	public static final int RES_7F10015D = 2131755357;
	public static final int RES_7F10017D = 2131755389;
	public static final int RES_7F10017B = 2131755387;
	public static final int RES_7F10015B = 2131755355;
}
