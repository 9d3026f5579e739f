/*
 * Holds int constants whose decimal literal equals the hexadecimal written in the field name, and
 * every one starts with 0x7F0C, so all lie between 2131492864 and 2131558399. As static final
 * fields with constant initializers, their values are copied into each class that reads them when
 * that class is compiled, so an edited value reaches callers only after they are recompiled.
 */
package app.resources.ids;

// Resource ids of type 0x0C, each named by its hexadecimal value.
public final class LayoutIds {
	/**
	 * Worked check: 0x7F0C0000 is 2131492864, and adding 0x38 (56) gives 2131492920.
	 */
	public static final int RES_7F0C0038 = 2131492920;
	public static final int RES_7F0C0041 = 2131492929;
	public static final int RES_7F0C05BA = 2131494330;
	public static final int RES_7F0C05A4 = 2131494308;
	public static final int RES_7F0C0040 = 2131492928;
	public static final int RES_7F0C05A0 = 2131494304;
	public static final int RES_7F0C05BB = 2131494331;
	public static final int RES_7F0C05C2 = 2131494338;
	public static final int RES_7F0C05BF = 2131494335;
	public static final int RES_7F0C0037 = 2131492919;
	public static final int RES_7F0C003F = 2131492927;
	public static final int RES_7F0C059F = 2131494303;
	public static final int RES_7F0C05BD = 2131494333;
	public static final int RES_7F0C05A1 = 2131494305;
	public static final int RES_7F0C05C8 = 2131494344;
	public static final int RES_7F0C05A5 = 2131494309;
	public static final int RES_7F0C05C9 = 2131494345;
	public static final int RES_7F0C05C3 = 2131494339;
	public static final int RES_7F0C05A3 = 2131494307;
}
