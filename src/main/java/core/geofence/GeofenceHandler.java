package core.geofence;

import android.content.Context;

/**
 * Implemented by the geofence module and loaded by the GeofenceManager.
 */
public interface GeofenceHandler
{
	void onAppClose(Context context);
	/**
	 * GeofenceManager calls this only after its context and config checks pass.
	 */
	void onAppOpen(Context context);
}
