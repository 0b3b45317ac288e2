/*
 * Coordinates device registration by combining a local and a remote repository, and also
 * implements both interfaces by forwarding each call to the matching delegate. register() and
 * unregister() check the SDK config and then the global account config, and build the request from
 * local data. They then call the remote side and update the stored registered flag and time only
 * on SUCCESS. Both catch any exception and report SOMETHING_WENT_WRONG, so callers receive a
 * NetworkResult tagged with the request type instead of an exception.
 */
package device.registration;

import android.os.Build;

import app.config.SdkConfigState;
import app.exception.AppException;
import app.network.ApiResult;
import app.network.exception.ApiException;
import com.moe.remote.BaseRequest;
import app.sdk.log.LogDispatcher;
import app.sdk.log.SdkLogger;
import app.settings.CoreSettings;
import app.util.StringUtils;
import app.utils.ImageUtils;
import app.verification.network.NetworkResult;
import app.verification.network.RegisterRequest;
import app.verification.network.RequestType;
import app.verification.network.UnregisterRequest;
import com.moe.pushlibrary.models.GeoLocation;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;

public final class VerificationRepository implements RemoteRepository, LocalRepository {
    public final LocalRepository localRepository;
    public final RemoteRepository remoteRepository;
    public final String logTag;

    /**
     * A disabled SDK, a blocked account and a thrown error all return SOMETHING_WENT_WRONG, so the
     * result alone cannot tell them apart.
     */
    public NetworkResult register() {
        try {
            if (!this.localRepository.getConfig().enabled) {
                SdkLogger.logVerbose(this.logTag + " registerDevice() : SDK disabled");
                return new NetworkResult(RequestType.REGISTER_DEVICE, ApiResult.SOMETHING_WENT_WRONG);
            }
            // This check reads static CoreSettings, not the local repository, so it does not
            // depend on the instance's config.
            if (!CoreSettings.settings.getAccountConfig().enabled) {
                SdkLogger.logVerbose(this.logTag + " registerDevice() : Account blocked will not make api call.");
                return new NetworkResult(RequestType.REGISTER_DEVICE, ApiResult.SOMETHING_WENT_WRONG);
            }
            RemoteRepository remoteRepo = this.remoteRepository;
            BaseRequest baseRequest = this.localRepository.getBaseRequest();
            // Location is always sent as 0.0, 0.0; DeviceApiManager writes these as the strings
            // "0.0" for lat and lng.
            GeoLocation geoLocation = new GeoLocation(0.0d, 0.0d);
            String MANUFACTURER = Build.MANUFACTURER;
            Intrinsics.checkNotNullExpressionValue(MANUFACTURER, "Build.MANUFACTURER");
            // A null token makes LocalRepositoryImpl throw, which lands in the catch below.
            String pushToken = this.localRepository.getPushToken();
            String MODEL = Build.MODEL;
            Intrinsics.checkNotNullExpressionValue(MODEL, "Build.MODEL");
            ApiResult response = remoteRepo.registerDevice2(new RegisterRequest(baseRequest, geoLocation, MANUFACTURER, pushToken, MODEL));
            // FAILURE and IO_EXCEPTION leave the stored flag and time unchanged.
            if (response == ApiResult.SUCCESS) {
                this.localRepository.setRegistered(true);
                // The flag is written before the time, so if writing the time throws, the flag is
                // already true while the caller gets SOMETHING_WENT_WRONG.
                long currentTime = ImageUtils.getCurrentTime();
                this.localRepository.setRegistrationTime(currentTime);
            }
            return new NetworkResult(RequestType.REGISTER_DEVICE, response);
        } catch (Exception e) {
            String message = StringUtils.concat(new StringBuilder(), this.logTag, " registerDevice() : ");
            LogDispatcher dispatcher = SdkLogger.dispatcher;
            // Logs at level 1 with the exception, unlike unregister(), which uses
            // logVerboseWithCause.
            dispatcher.log(1, dispatcher.logConfig, message, e);
            return new NetworkResult(RequestType.REGISTER_DEVICE, ApiResult.SOMETHING_WENT_WRONG);
        }
    }

    public NetworkResult unregister() {
        try {
            if (!this.localRepository.getConfig().enabled) {
                SdkLogger.logVerbose(this.logTag + " unregisterDevice() : SDK disabled");
                return new NetworkResult(RequestType.UNREGISTER_DEVICE, ApiResult.SOMETHING_WENT_WRONG);
            }
            if (!CoreSettings.settings.getAccountConfig().enabled) {
                SdkLogger.logVerbose(this.logTag + " unregisterDevice() : Account blocked will not make api call.");
                return new NetworkResult(RequestType.UNREGISTER_DEVICE, ApiResult.SOMETHING_WENT_WRONG);
            }
            // Unregistration sends only the base request, with no location, token or device
            // fields.
            ApiResult it = this.remoteRepository.unregisterDevice2(new UnregisterRequest(this.localRepository.getBaseRequest()));
            if (it == ApiResult.SUCCESS) {
                this.localRepository.setRegistered(false);
                // The time is reset to 0 together with clearing the flag, so an unregistered
                // device keeps no earlier registration time.
                this.localRepository.setRegistrationTime(0);
            }
            return new NetworkResult(RequestType.UNREGISTER_DEVICE, it);
        } catch (Exception e) {
            SdkLogger.logVerboseWithCause(this.logTag + " unregisterDevice() : ", e);
            return new NetworkResult(RequestType.UNREGISTER_DEVICE, ApiResult.SOMETHING_WENT_WRONG);
        }
    }

    /**
     * These interface methods forward straight to the remote repository, skipping the config and
     * account checks and leaving local state untouched.
     */
    @Override
    public ApiResult registerDevice2(RegisterRequest request) throws AppException, ApiException, JSONException {
        Intrinsics.checkNotNullParameter(request, "request");
        return this.remoteRepository.registerDevice2(request);
    }


    @Override
    public ApiResult unregisterDevice2(UnregisterRequest request) throws AppException, ApiException, JSONException {
        Intrinsics.checkNotNullParameter(request, "request");
        return this.remoteRepository.unregisterDevice2(request);
    }


    /**
     * The local methods forward directly as well, with no checks.
     */
    @Override
    public SdkConfigState getConfig() {
        return this.localRepository.getConfig();
    }

    @Override
    public void setRegistrationTime(long time) {
        this.localRepository.setRegistrationTime(time);
    }

    @Override
    public void setRegistered(boolean state) {
        this.localRepository.setRegistered(state);
    }

    @Override
    public BaseRequest getBaseRequest() throws JSONException {
        return this.localRepository.getBaseRequest();
    }

    @Override
    public long getRegistrationTime() {
        return this.localRepository.getRegistrationTime();
    }

    @Override
    public String getPushToken() {
        return this.localRepository.getPushToken();
    }

    @Override
    public boolean isRegistered() {
        return this.localRepository.isRegistered();
    }

    public VerificationRepository(RemoteRepository remoteRepository, LocalRepository localRepository) {
        Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
        Intrinsics.checkNotNullParameter(localRepository, "localRepository");
        this.remoteRepository = remoteRepository;
        this.localRepository = localRepository;
        // The tag is prefixed to every log message from register() and unregister().
        this.logTag = "IntVerify_VerificationRepository";
    }
}
