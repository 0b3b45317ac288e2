/*
 * Collects user attributes into an AttributeStore through a chainable builder. addAttribute
 * screens each value and routes it to a type-specific store method. resetFlags sets the store's
 * unsent and overwrite flags. Both methods return this.
 */
package app.core;

import android.location.Location;

import app.data.attributes.AttributeStore;
import app.sdk.log.SdkLogger;
import app.sdk.core.internal.util.ImageUtils;
import app.util.StringUtils;

import com.moe.pushlibrary.models.GeoLocation;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserAttributes {
    public final AttributeStore attributes = new AttributeStore();
    /**
     * Prefix for the message logged when storing an attribute throws.
     */
    public final String logTag = "Core_Properties";

    /**
     * Sets unsent to false and overwrite to true whatever their current values, and changes
     * nothing else in the store.
     */
    public final UserAttributes resetFlags() {
        attributes.unsent = false;
        attributes.overwrite = true;
        return this;
    }

    /**
     * Put a user attribute. Null values and values of other types are ignored.
     *
     * @param attributeName Name of the attribute
     * @param value Value of the attribute of type Long, Integer, Double, Float, Boolean, String, Date, GeoLocation,
     *              Location, JSONArray or JSONObject
     */
    public final UserAttributes addAttribute(String attributeName, Object value) {
        boolean valid = true;
        if (value != null) {
            // For example, a Short or a Character fails every check, so valid turns false and the
            // call returns without storing anything.
            if (!(value instanceof String) && !(value instanceof Integer) && !(value instanceof Long) && !(value instanceof Double) && !(value instanceof Float) && !(value instanceof Boolean) && !(value instanceof Date) && !(value instanceof GeoLocation) && !(value instanceof JSONArray) && !(value instanceof JSONObject) && !(value instanceof Location)) {
                valid = false;
            }
            if (valid) {
                try {
                    // Names for which ImageUtils.isRestricted returns true are dropped silently,
                    // with no log.
                    if (!ImageUtils.isRestricted(attributeName)) {
                        // GeoLocation, Date and Location each get their own store method. Every
                        // other accepted type, such as an Integer 30, goes through addValue as is.
                        if (value instanceof GeoLocation) {
                            attributes.addGeoLocation(attributeName, (GeoLocation)value);
                        } else if (value instanceof Date) {
                            attributes.addDate(attributeName, (Date)value);
                        } else if (value instanceof Location) {
                            attributes.addLocation(attributeName, (Location)value);
                        } else {
                            attributes.addValue(attributeName, value);
                        }
                    }
                } catch (Exception e) {
                    SdkLogger.logVerbose(StringUtils.concat(new StringBuilder(), logTag, " addAttributeInternal() : "), e);
                }
            }
        }

        return this;
    }

}
