/*
 * Request that adds location, manufacturer, pushId and model to a base request. The base request
 * is passed to the BaseRequest constructor and is also kept as a field. Equality, hashing and text
 * form all cover the five fields.
 */
package app.verification.network;

import com.moe.pushlibrary.models.GeoLocation;

import com.moe.remote.BaseRequest;

import f.c.b.g_2;

public final class RegisterRequest extends BaseRequest {

    /**
     * Kept in addition to passing it to super, so that equals, hashCode and toString can use it.
     */
    public final BaseRequest request;
    public final GeoLocation location;
    public final String manufacturer;
    public final String pushId;
    public final String model;

    public RegisterRequest(BaseRequest request, GeoLocation location, String manufacturer, String pushId, String model) {
        // Java requires the super call before any other statement, so the base request reaches
        // BaseRequest before the g_2.c calls below run.
        super(request);
        g_2.c(request, "request");
        g_2.c(location, "location");
        g_2.c(manufacturer, "manufacturer");
        g_2.c(pushId, "pushId");
        g_2.c(model, "model");
        this.request = request;
        this.location = location;
        this.manufacturer = manufacturer;
        this.pushId = pushId;
        this.model = model;
    }

    /**
     * Fields are compared in declaration order with g_2.a, and the first mismatch returns false;
     * the same instance is always equal to itself.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RegisterRequest) {
                RegisterRequest registerRequest = (RegisterRequest) obj;
                if (!g_2.a(this.request, registerRequest.request) || !g_2.a(this.location, registerRequest.location) || !g_2.a((Object) this.manufacturer, (Object) registerRequest.manufacturer) || !g_2.a((Object) this.pushId, (Object) registerRequest.pushId) || !g_2.a((Object) this.model, (Object) registerRequest.model)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the five field hashes with multiplier 31, counting null as 0, with int overflow
     * wrapping. For example, hashes 1, 0, 0, 0, 0 give ((((1*31+0)*31+0)*31+0)*31)+0 = 923521.
     */
    public final int hashCode() {
        BaseRequest baseRequest = this.request;
        int i = 0;
        int hashCode = (baseRequest != null ? baseRequest.hashCode() : 0) * 31;
        GeoLocation geoLocation = this.location;
        int hashCode2 = (hashCode + (geoLocation != null ? geoLocation.hashCode() : 0)) * 31;
        String str = this.manufacturer;
        int hashCode3 = (hashCode2 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.pushId;
        int hashCode4 = (hashCode3 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.model;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode4 + i;
    }

    /**
     * Lists all five fields, including pushId, in one string.
     */
    public final String toString() {

        return "RegisterRequest(request=" + this.request + ", location=" + this.location + ", manufacturer=" + this.manufacturer + ", pushId=" + this.pushId + ", model=" + this.model + ")";
    }
}
