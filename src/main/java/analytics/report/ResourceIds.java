/*
 * Holds six fixed int resource identifiers as compile-time constants for other classes to
 * reference.
 */
package analytics.report;

public final class ResourceIds
{
	public static final int resIdPrimary = 2131755105;
	public static final int resIdSecondary = 2131755393;
	public static final int resIdAccent = 2131755392;
	public static final int resIdBase = 2131755104;
	public static final int resIdHighlight = 2131755106;
	public static final int resIdMuted = 2131755394;
}
