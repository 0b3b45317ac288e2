/*
 * Finds the local and remote auth module versions once, caches them in the static ModuleVersions
 * fields, and builds an API client for each side that is present. call() resolves the versions on
 * its first run and then calls createApi once per side, so later runs reuse the cached numbers.
 */
package auth.signin;

import android.content.Context;

import androidx.annotation.NonNull;

import app.firebase.core.ApiExceptionMapper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.dynamite.DynamiteModule;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Uses Dynamite to determine the local and remote module versions for the FirebaseAuth module, then
 * constructs and returns ApiPair of local and remote clients using the module versions.
 */
public final class DynamiteApiLoader implements Callable {
  public final ApiOptions options;
  public final Context context;

  public DynamiteApiLoader(ApiOptions options, Context context) {
    this.options = options;
    this.context = context;
  }

  @NonNull
  public final GoogleApi<ApiOptions> createApi(boolean useDynamite, Context context) {
    try {
      // The dynamite flag is set on a clone, not on this.options, so the two calls from call() can
      // pass different flags.
      ApiOptions options = (ApiOptions) this.options.clone();
      options.dynamite = useDynamite;
      return new AuthApi<>(context, ApiHolder.API, options, new ApiExceptionMapper());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final Object call() throws Exception {
    // Versions are looked up only while either cached value is still -1.
    if (ModuleVersions.remoteVersion == -1 || ModuleVersions.localVersion == -1) {
      int localVersion =
          DynamiteModule.getLocalVersion(context, "com.google.firebase.auth");
      int remoteVersion;
      // With local version 0, the remote version is set to 1 without asking Play services, so only
      // the remote client is built.
      if (localVersion == 0) {
        remoteVersion = 1;
      } else {
        int availabilityStatus =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, 12451000);
        // Any availability status other than 0 or 2 records remote version 0, so no remote client
        // is built.
        if (availabilityStatus == 0 || availabilityStatus == 2) {
          remoteVersion =
              DynamiteModule.getRemoteVersion(context, "com.google.android.gms.firebase_auth");
        } else {
          remoteVersion = 0;
        }
      }
      ModuleVersions.remoteVersion = remoteVersion;
      ModuleVersions.localVersion = localVersion;
    }
    GoogleApi<ApiOptions> localClient =
        ModuleVersions.localVersion != 0 ? createApi(true, context) : null;
    GoogleApi<ApiOptions> remoteClient =
        ModuleVersions.remoteVersion != 0 ? createApi(false, context) : null;
    VersionInfo versionInfo =
        new VersionInfo(ModuleVersions.remoteVersion, ModuleVersions.localVersion,
            Collections.emptyMap());
    // The remote client comes first here, and the remote version comes first in VersionInfo.
    return new ApiPair<>(remoteClient, localClient, versionInfo);
  }

  /** Rethrows the given throwable without declaring it as a checked exception. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
