/*
 * Event subclass that carries a request code and an optional start time. Its logEvent passes the
 * request code to Event.logEvent and adds the start time to the parameter bundle through
 * buildBundle when the time is zero or more. Each setter returns this for chaining.
 */
package app.stats.event.builder;

import app.bootstrap.StringDecryptor;
import app.bootstrap2.AnalyticsProvider;
import app.stats.util.TagHelper;

import android.os.Bundle;

public final class EventBuilder
  extends BaseEvent
{
  public int requestCode = 0;
  /**
   * A value of -1 means unset, and buildBundle skips any negative value.
   */
  public long startTime = -1;
  
  public EventBuilder(String eventName, int level, boolean realtime, boolean sampled)
  {
    super(eventName, level, realtime, sampled);
  }
  
  public EventBuilder withTag(String tag)
  {
    TagHelper.validate(tag);
    return this;
  }
  
  public EventBuilder demoteLevel()
  {
    // Only HIGH is lowered to LOW; any other level is left unchanged.
    if (this.level == AnalyticsProvider.HIGH.ordinal()) {
      this.level = AnalyticsProvider.LOW.ordinal();
    }
    return this;
  }
  
  public EventBuilder logEvent(int category, Bundle params)
  {
    logEvent(category, buildBundle(params), this.requestCode, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    return this;
  }
  
  public EventBuilder setStartTime(String value)
  {
    this.startTime = TagHelper.parseLong(value);
    return this;
  }
  
  public Bundle buildBundle(Bundle bundle)
  {
    // A null input gets a new Bundle, so callers always receive a non-null bundle, for example
    // when logEvent is called with null params.
    if (bundle == null) {
      bundle = new Bundle();
    }
    if (this.startTime >= 0L) {
      bundle.putLong(StringDecryptor.decrypt(""), this.startTime);
    }
    return bundle;
  }
}
