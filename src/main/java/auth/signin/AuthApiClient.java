/*
 * Marker type for API clients, so the sign-in calls can cast to it.
 */
package auth.signin;

import com.google.android.gms.common.api.Api;

public interface AuthApiClient extends Api.Client {}
