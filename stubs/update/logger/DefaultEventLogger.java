/*
 * Stand-in for the update SDK's default logger (update.logger.DefaultEventLogger), which is not served.
 * app.patch.base.PatchConfig creates it when the logger it looks up by a hidden class name cannot be had;
 * it calls nothing on it.
 */
package update.logger;

import lib.update.EventLogger;

public class DefaultEventLogger implements EventLogger {
}
