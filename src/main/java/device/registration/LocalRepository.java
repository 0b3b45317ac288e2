/*
 * Local side of device registration: reads the SDK config, base request and push token, and reads
 * or writes the registered flag and registration time.
 */
package device.registration;

import app.config.SdkConfigState;
import com.moe.remote.BaseRequest;

import org.json.JSONException;

public interface LocalRepository {
    BaseRequest getBaseRequest() throws JSONException;
    SdkConfigState getConfig();
    String getPushToken();
    long getRegistrationTime();
    boolean isRegistered();
    void setRegistered(boolean state);
    void setRegistrationTime(long time);
}
