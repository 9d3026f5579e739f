/*
 * Event subclass built through static factories that always start the event at HIGH's ordinal. Its
 * logEvent dispatches with request code 0, and toBuilder copies the four fields into an
 * EventBuilder for the extra options. sendAsync asks StatsManager to cancel a task by id on the
 * CPU thread pool.
 */
package app.stats.event.builder;

import app.bootstrap.StringDecryptor;
import app.bootstrap2.AnalyticsProvider;
import app.startup.CpuThreadPool;
import app.startup.StatsManager;

import android.os.Bundle;
import android.text.TextUtils;

public class EventLogger
  extends BaseEvent
{
  public EventLogger(String eventName, int level, boolean realtime, boolean sampled)
  {
    super(eventName, level, realtime, sampled);
  }
  
  public static EventLogger createDefault()
  {
    return createWithFlags(StringDecryptor.decrypt(""), false, true);
  }
  
  public static EventLogger create(String eventName)
  {
    return createWithFlags(eventName, false, true);
  }
  
  public static EventLogger createWithFlags(String eventName, boolean realtime, boolean sampled)
  {
    // A null or empty name throws IllegalArgumentException before any object is built.
    if (TextUtils.isEmpty(eventName)) {
      throw new IllegalArgumentException(StringDecryptor.decrypt(""));
    }
    return new EventLogger(eventName, AnalyticsProvider.HIGH.ordinal(), realtime, sampled);
  }
  
  public EventLogger logEvent(int eventType, Bundle params)
  {
    logEvent(eventType, params, 0, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    return this;
  }
  
  public EventBuilder toBuilder()
  {
    // Only field values are copied, so later changes to the builder's level or other fields leave
    // this logger as it was.
    return new EventBuilder(this.eventName, this.level, this.realtime, this.sampled);
  }
  
  public void sendAsync(String id)
  {
    // A null id, an empty id, or either of two fixed strings is ignored. Any other id is cancelled
    // on the executor thread, not the caller's.
    if ((id == null) || ("".equals(id)) || (StringDecryptor.decrypt("").equals(id)) || (StringDecryptor.decrypt("").equals(id))) {
      return;
    }
    CpuThreadPool.EXECUTOR.execute(new Runnable()
    {
      @Override
      public void run()
      {
        StatsManager.getSharedInstance().cancelTask(id);
      }
    });
  }
}
