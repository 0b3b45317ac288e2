/*
 * Lazily created singleton that loads the geofence module's handler by class name and forwards
 * app-open to it. If the class cannot be loaded or instantiated, handler stays null and onAppOpen
 * does nothing. Forwarding also needs a non-null context and three switches turned on: the remote
 * config's global and geofence switches and the local geofence config.
 */
package core.geofence;

import android.content.Context;

import app.core.SdkConfig;
import app.sdk.log.SdkLogger;
import core.config.CoreSettings;

/**
 * Provides access to the geofence module in core module using usual singleton. Loads the geofence
 * module using reflection.
 */
public final class GeofenceManager
{
	public GeofenceHandler handler;

	public static GeofenceManager instance;

	public static GeofenceManager getInstance()
	{
		// The check is repeated inside the lock so two threads racing here build only one manager.
		if(instance == null)
		{
			synchronized (GeofenceManager.class)
			{
				if(instance == null)
				{
					instance = new GeofenceManager();
				}
			}
		}

		return instance;
	}


	public GeofenceManager()
	{
		try
		{
			Class<?> geoHandlerClass = Class.forName("com.moengage.geofence.internal.GeofenceHandlerImpl");
			handler = (GeofenceHandler) geoHandlerClass.newInstance();
		}catch (Exception ex)
		{
			// Leaves handler null, which onAppOpen later treats as "no module".
			SdkLogger.logVerbose("Core_GeoManager loadHandler() : Geofence module not found.");
		}
	}

	public void onAppOpen(Context context)
	{
		GeofenceHandler localHandler = null;

		if(context != null && CoreSettings.instance.getRemoteConfig().enabled &&
				CoreSettings.instance.getRemoteConfig().geofenceEnabled &&
				SdkConfig.getInstance().geofenceConfig.enabled)
		{
			localHandler = handler;
		}

		if(localHandler != null)
		{
			localHandler.onAppOpen(context);
		}
	}


}
