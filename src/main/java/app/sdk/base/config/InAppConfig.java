package app.sdk.base.config;

import androidx.annotation.RestrictTo;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 *
 * InApp configuration. Controls the behaviour of in-app messages, set the excluded activity names, etc.
 *
 */
public final class InAppConfig {

    /**
     * Set {@code true} to hide status bar.
     */
    public boolean shouldHideStatusBar = true;

    /**
     * Set of activity types that opted out of in-app display.
     */
    public Set<? extends Class<?>> optOutActivities = EmptySet.INSTANCE;

    /**
     * Set of screen name that need to excluded from in-app.
     */
    public final Set<String> activityNames = new LinkedHashSet<>();


    /**
     * Creates an instance of {@code InAppConfig}.
     */
    public InAppConfig() {
        // activityNames is filled only here, from the value optOutActivities holds at
        // construction; assigning optOutActivities later does not update it.
        if (optOutActivities != null) {
            for (Class<?> c : optOutActivities) {
                String name = c.getName();
                // Fails fast if a class reports a null name.
                Intrinsics.checkExpressionValueIsNotNull(name, "it.name");
                activityNames.add(name);
            }
        }

        // The default names are always added, so activityNames is never empty.
        activityNames.addAll(DefaultExcludedActivities.names);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void addActivityNames(Set<String> screenNames) {
        // Null is rejected; names are merged into the set, and duplicates are ignored.
        Intrinsics.checkParameterIsNotNull(screenNames, "screenNames");
        activityNames.addAll(screenNames);
    }

    @Override
    public String toString() {
        return "(shouldHideStatusBar=" + shouldHideStatusBar + ", optOutActivities=" + optOutActivities + ", activityNames=" + activityNames + ')';
    }
}
