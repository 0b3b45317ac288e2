package app.dialog;

public class DeviceUtils {
}
