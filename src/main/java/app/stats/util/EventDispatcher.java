/*
 * Moves event delivery off the caller's thread. dispatch queues a task on CpuThreadPool.EXECUTOR
 * that first checks the bundle against the event type, then routes the event to StatsManager: two
 * specific event names go to logEvent and every other name goes to sendEvent.
 */
package app.stats.util;

import app.bootstrap.StringDecryptor;
import app.bundle.BundleValidator;
import app.startup.CpuThreadPool;
import app.startup.StatsManager;

import android.os.Bundle;

public class EventDispatcher
{
  public static void dispatch(final String eventName, final int eventType, final int requestCode, final String id1, final String id2, final Bundle data, final long timestamp, final boolean realtime, final boolean sampled, final int level)
  {
    // The event is dropped when the executor queue is already full
    if (CpuThreadPool.EXECUTOR.getQueue().size() >= 1023) {
      return;
    }
    CpuThreadPool.EXECUTOR.execute(new Runnable()
    {
      @Override
      public void run()
      {
        // A bundle that fails BundleValidator.validateBundle is dropped inside the task, so the
        // caller never learns of the rejection.
        if (!BundleValidator.validateBundle(eventType, data)) {
          return;
        }
        // The two calls receive the same arguments in the same order; only the StatsManager entry
        // point differs.
        if ((StringDecryptor.decrypt("NUM1EQ1kECg=").equals(eventName)) || (StringDecryptor.decrypt("LkI4CDVzHw==").equals(eventName))) {
          StatsManager.getSharedInstance().logEvent(eventName, eventType, data, requestCode, level, timestamp, realtime, sampled, id1, id2);
        } else {
          StatsManager.getSharedInstance().sendEvent(eventName, eventType, data, requestCode, level, timestamp, realtime, sampled, id1, id2);
        }
      }
    });
  }
}
