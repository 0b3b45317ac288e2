// Stand-in for the engagement SDK's attribute payload (outside SDK): keeps the attributes that
// app.core.UserAttributes adds, by name, in insertion order.
package app.data.attributes;

import android.location.Location;

import com.moe.pushlibrary.models.GeoLocation;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AttributeStore {
    public boolean unsent;
    public boolean overwrite;
    public final Map<String, Object> values = new LinkedHashMap<>();

    public void addValue(String name, Object value) {
        values.put(name, value);
    }

    public void addDate(String name, Date value) {
        values.put(name, value);
    }

    public void addLocation(String name, Location value) {
        values.put(name, value);
    }

    public void addGeoLocation(String name, GeoLocation value) {
        values.put(name, value);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
