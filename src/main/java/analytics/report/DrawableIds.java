/*
 * Holds two fixed int resource identifiers for other classes to reference.
 */
package analytics.report;

public final class DrawableIds
{
	public static final int resIdSmall = 2131231670;
	public static final int resIdLarge = 2131231669;
}
