/*
 * Current wall-clock time in whole seconds, truncated, used for event times and ages.
 */
package app.time;

import java.util.concurrent.TimeUnit;

public class TimeUtils {

  public static long currentTimeSeconds() {
    return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
  }

}
