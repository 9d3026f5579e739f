/*
 * Supplies the id used in cache file names, taken from the current process name via ProcessNames.
 */
package app.stats.util;

import app.carrier.ProcessNames;

public class IdProvider
{
  public static String getId()
  {
    return ProcessNames.getProcessName();
  }
}
