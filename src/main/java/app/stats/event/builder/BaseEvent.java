/*
 * Abstract subclass of Event that only forwards the four constructor values and adds no state or
 * behaviour of its own.
 */
package app.stats.event.builder;

import app.stats.event.Event;

import android.annotation.SuppressLint;

@SuppressLint("LongLogTag")
public abstract class BaseEvent
  extends Event
{
  public BaseEvent(String eventName, int level, boolean realtime, boolean sampled)
  {
    super(eventName, level, realtime, sampled);
  }
}
