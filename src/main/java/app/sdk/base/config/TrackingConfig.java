package app.sdk.base.config;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 *
 * Configuration for data tracking.
 *
 */
public final class TrackingConfig {

    /**
     * {@code true} to enable GAID tracking.
     */
    public boolean isGaidTrackingEnabled = true;

    /**
     * {@code true} to enable tracking of android id.
     */
    public boolean isAndroidIdTrackingEnabled = true;

    /**
     * {@code true} to enable carrier tracking from the device.
     */
    public boolean isCarrierTrackingEnabled = true;

    /**
     * {@code true} to enable tracking of the device attributes.
     */
    public boolean isDeviceAttributeTrackingEnabled = true;

    /**
     * Set of screen which are opt-out from the data tracking.
     */
    public Set<? extends Class<?>> optedOutActivities = EmptySet.INSTANCE;

    /**
     * This holds set of activity names that opt-out of the automatic screen tracking.
     */
    public final Set<String> optedOutActivityNames = new LinkedHashSet<>();

    /**
     * Creates an instance of {@code TrackingConfig}.
     */
    public TrackingConfig() {

        // optedOutActivityNames is filled only here, from the value optedOutActivities holds at
        // construction; later assignments are not reflected.
        if (optedOutActivities != null) {
            for (Class<?> c : optedOutActivities) {
                String name = c.getName();
                // Fails fast if a class reports a null name.
                Intrinsics.checkExpressionValueIsNotNull(name, "it.name");
                optedOutActivityNames.add(name);
            }
        }

    }

    /**
     * Unlike InAppConfig, no default names are added, so optedOutActivityNames can be empty.
     */
    public final void setOptedOutActivities(Set<String> names) {
        optedOutActivityNames.clear();
        optedOutActivityNames.addAll(names);
    }

    @Override
    public String toString() {
        return "(isGaidTrackingEnabled=" + isGaidTrackingEnabled + ", "
                + "isAndroidIdTrackingEnabled=" + isAndroidIdTrackingEnabled + ", "
                + "isCarrierTrackingEnabled=" + isCarrierTrackingEnabled + ", "
                + "isDeviceAttributeTrackingEnabled=" + isDeviceAttributeTrackingEnabled + ", "
                + "optedOutActivityNames=" + optedOutActivityNames + ')';
    }
}
