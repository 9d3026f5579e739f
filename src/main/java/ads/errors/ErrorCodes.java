/*
 * Holds static codes for configuration, load and show errors.
 */
package ads.errors;

public class ErrorCodes {
    public static int ERROR_CODE_CONFIG = 40002;
    public static int ERROR_CODE_LOAD = 40000;
    public static int ERROR_CODE_SHOW = 40003;
}
