/*
 * Provides stateless checks for session handling: whether a session has expired by elapsed time,
 * whether the traffic source has changed, and whether hybrid extra data is recent.
 */
package app.core2;

import com.moe.remote.ExtraData;
import com.moe.remote.TrafficSource;
import app.sdk.base.core2.utils.DateUtils;

public class SessionManager2 {

  public boolean isExpired(long lastInteractionTime, long sessionExpireTime, long currentTime) {
    // The comparison is strict. With last = 1000, expire = 500 and now = 1500 the session is not
    // expired. At now = 1501 it is.
    return lastInteractionTime + sessionExpireTime < currentTime;
  }

  public boolean isSourceChanged(TrafficSource sessionSource, TrafficSource source) {
    // An empty new source never counts as a change. Moving from an empty source to a non-empty one
    // does count.
    if (TrafficSource.isEmpty(sessionSource) && TrafficSource.isEmpty(source)) {
      return false;
    } else if (TrafficSource.isEmpty(sessionSource) && !TrafficSource.isEmpty(source)) {
      return true;
    } else if (!TrafficSource.isEmpty(sessionSource) && TrafficSource.isEmpty(source)) {
      return false;
    } else {
      return !sessionSource.equals(source);
    }
  }

  public boolean isRecentExtra(ExtraData hybridSourceData, long currentTs) {
    // This returns true only when the data is present, its source is empty and it was updated at
    // most 3 seconds ago. Integer division means 3999 ms gives 3, which counts as recent.
    if (hybridSourceData == null || !TrafficSource.isEmpty(hybridSourceData.source)) {
      return false;
    } else {
      // elapsed time in seconds since the data was last updated
      long diff = currentTs - DateUtils.parseDate(hybridSourceData.lastUpdatedTime).getTime();
      return diff / 1000 <= 3;
    }
  }
}
