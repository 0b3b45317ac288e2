/*
 * Holds a fixed set of activity class names. InAppConfig adds them to its excluded activity names
 * when it is constructed.
 */
package app.sdk.base.config;

import kotlin.collections.SetsKt;

import java.util.Set;

public final class DefaultExcludedActivities {

    public static final Set<String> names = SetsKt.setOf(new String[]{
            "com.moengage.pushbase.activities.PushTracker",
            "com.moengage.pushbase.activities.SnoozeTracker",
            "com.moengage.integrationverifier.internal.IntegrationVerificationActivity"
    });

}
