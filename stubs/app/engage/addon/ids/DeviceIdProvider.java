// Stand-in for the engagement SDK's inbox add-on manager (outside SDK): holds the app's inbox adapter.
package app.engage.addon.ids;

import b.i.a.a.c_2.a_2;

public final class DeviceIdProvider {
    private static DeviceIdProvider instance;

    /** The app's inbox adapter; the inbox screen draws its rows with it. */
    public a_2 listener;

    private DeviceIdProvider() {
    }

    public static synchronized DeviceIdProvider getInstance() {
        if (instance == null) {
            instance = new DeviceIdProvider();
        }
        return instance;
    }
}
