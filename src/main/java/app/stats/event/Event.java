/*
 * Holds an event's name, level, realtime flag and sampled flag. Its logEvent method takes a
 * snapshot of the call's parameters and the current time and hands them to
 * EventDispatcher.dispatch, which does the work on a background executor.
 */
package app.stats.event;

import app.sdk.util.AppInfo;
import app.stats.util.EventDispatcher;

import android.annotation.SuppressLint;
import android.os.Bundle;

@SuppressLint("LongLogTag")
public class Event
{
  public String eventName;
  
  public int level;
  
  public boolean realtime;
  
  public boolean sampled;
  
  public Event(String name, int lvl, boolean rt, boolean samp)
  {
    this.eventName = name;
    this.level = lvl;
    this.realtime = rt;
    this.sampled = samp;
  }
  
  /**
   * Returns without dispatching when AppInfo.getContext() is null. The level argument fills
   * dispatch's request-code slot, while the field this.level goes last as the event level.
   */
  public final void logEvent(int category, Bundle params, int level, String id1, String id2)
  {
    if (AppInfo.getContext() == null) {
      return;
    }
    Bundle bundleCopy = null;
    if (params != null) {
      // The clone is a shallow copy, so later puts or removes by the caller do not change what the
      // background task reads.
      bundleCopy = (Bundle)params.clone();
    }
    long timestamp = System.currentTimeMillis();
    
    EventDispatcher.dispatch(this.eventName, category, level, id1, id2, bundleCopy, timestamp, this.realtime, this.sampled, this.level);
  }
}
