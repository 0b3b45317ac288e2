/*
 * Handles a dialog button by opening this app's details page in system settings. The package URI
 * built from the host activity's package name picks which app's page appears.
 */
package app.download;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the app's system settings page, where the storage permission can be granted.
 */
public final class PermissionSettingsListener implements DialogInterface.OnClickListener {
  private final BaseDownloadFragment host;

  public PermissionSettingsListener(BaseDownloadFragment host) {
    this.host = host;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Skipped when the host fragment has no activity.
    if (host.getActivity() != null) {
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
          Uri.fromParts("package", host.getActivity().getPackageName(), null));
      host.startActivity(intent);
    }
  }
}
