package app.device;

/**
 * The listener a DeviceSession tells about the advertising id (EventTracker).
 */
public interface Tracker {
}
