/*
 * Holds the notification display settings as public fields that any code may change: icon and
 * colour resource ids, a tone and several behaviour flags. PushConfig builds the default instance.
 */
package app.sdk.base.config;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

/**
 *
 * This holds all information related to Notification display.
 *
 */
public final class NotificationConfig {
  /**
   * This is a drawable resource id. PushConfig passes -1 as its default, and it does the same for
   * largeIcon and notificationColor.
   */
  public int smallIcon;

  public int largeIcon;

  /**
   * This is a colour resource id, as the constructor's annotation shows, not a colour value.
   */
  public int notificationColor;

  /**
   * This may be null, because PushConfig's default passes null.
   */
  public String tone;

  public boolean isMultipleNotificationInDrawerEnabled;

  public boolean isBuildingBackStackEnabled;

  public boolean isLargeIconDisplayEnabled;

  /**
   * The constructor does not set this field, so it stays false unless it is assigned directly.
   */
  public boolean enabled;

  public NotificationConfig(@DrawableRes int smallIcon, @DrawableRes int largeIcon,
      @ColorRes int notificationColor, String tone,
      boolean isMultipleNotificationInDrawerEnabled, boolean isBuildingBackStackEnabled,
      boolean isLargeIconDisplayEnabled) {
    this.smallIcon = smallIcon;
    this.largeIcon = largeIcon;
    this.notificationColor = notificationColor;
    this.tone = tone;
    this.isMultipleNotificationInDrawerEnabled = isMultipleNotificationInDrawerEnabled;
    this.isBuildingBackStackEnabled = isBuildingBackStackEnabled;
    this.isLargeIconDisplayEnabled = isLargeIconDisplayEnabled;
  }

  /**
   * These getters read the public fields, so assigning a field directly changes what they return.
   */
  public final int getNotificationColor() {
    return notificationColor;
  }

  public final boolean isBuildingBackStackEnabled() {
    return isBuildingBackStackEnabled;
  }

  public final boolean isMultipleNotificationInDrawerEnabled() {
    return isMultipleNotificationInDrawerEnabled;
  }

  @Override
  public String toString() {
    // The enabled field is left out of this string.
    return "NotificationConfig(smallIcon=" + smallIcon + ", largeIcon=" + largeIcon
        + ", notificationColor=" + notificationColor + ", tone=" + tone
        + ", isMultipleNotificationInDrawerEnabled=" + isMultipleNotificationInDrawerEnabled
        + ", isBuildingBackStackEnabled=" + isBuildingBackStackEnabled + ", isLargeIconDisplayEnabled="
        + isLargeIconDisplayEnabled + ')';
  }
}
