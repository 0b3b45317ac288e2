/*
 * Implements LocalRepository by asking SdkInstanceManager.forConfig for the SDK instance of the
 * stored context and config on every call, with no caching. The registered flag is read and
 * written through that instance's storage field, as is the registration time when it is written.
 * getBaseRequest is the only method that skips the instance lookup and builds from the context
 * alone.
 */
package device.registration;

import android.content.Context;

import app.config.SdkConfigState;
import app.core.SdkConfig;
import app.dialog.DeviceUtils;
import com.moe.remote.BaseRequest;
import app.storage.SdkInstanceManager;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;

public final class LocalRepositoryImpl implements LocalRepository {
    public final Context context;
    public final SdkConfig sdkConfig;

    @Override
    public SdkConfigState getConfig() {
        return SdkInstanceManager.forConfig(this.context, this.sdkConfig).getConfig();
    }

    @Override
    public void setRegistrationTime(long time) {
        SdkInstanceManager.forConfig(this.context, this.sdkConfig).storage.setRegistrationTime(time);
    }

    @Override
    public void setRegistered(boolean state) {
        SdkInstanceManager.forConfig(this.context, this.sdkConfig).storage.setRegistered(state);
    }

    @Override
    public BaseRequest getBaseRequest() throws JSONException {
        BaseRequest baseRequest = DeviceUtils.getBaseRequest(this.context);
        // Throws instead of returning null when DeviceUtils yields no base request.
        Intrinsics.checkNotNullExpressionValue(baseRequest, "RestUtils.getBaseRequest(context)");
        return baseRequest;
    }

    @Override
    public long getRegistrationTime() {
        // Reads the time from the instance itself, while setRegistrationTime writes it through
        // storage.
        return SdkInstanceManager.forConfig(this.context, this.sdkConfig).getRegistrationTime();
    }

    @Override
    public String getPushToken() {
        String fCMToken = SdkInstanceManager.forConfig(this.context, this.sdkConfig).getPushTokens().fcmToken;
        // A missing FCM token makes this throw rather than return null; in
        // VerificationRepository.register that ends in the catch and a SOMETHING_WENT_WRONG
        // result.
        Intrinsics.checkNotNullExpressionValue(fCMToken, "StorageProvider.getRepos\u2026.getPushTokens().fcmToken");
        return fCMToken;
    }

    @Override
    public boolean isRegistered() {
        return SdkInstanceManager.forConfig(this.context, this.sdkConfig).storage.isRegistered();
    }

    public LocalRepositoryImpl(Context context, SdkConfig sdkConfig) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkConfig, "sdkConfig");
        this.context = context;
        this.sdkConfig = sdkConfig;
    }
}
