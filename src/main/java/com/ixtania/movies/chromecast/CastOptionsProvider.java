/*
 * Builds the Cast framework options that this app supplies through OptionsProvider. A media
 * notification with the toggle-playback and stop-casting actions is wrapped in media options,
 * which are wrapped in cast options along with the receiver application ID.
 * ExpandedControlsActivity's class name is set on both the notification builder and the media
 * options builder. a() builds everything fresh on each call and keeps no state between calls.
 */
package com.ixtania.movies.chromecast;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.ixtania.movies.controller.Chrome.ExpandedControlsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CastOptionsProvider implements OptionsProvider {


    @Override
    public final CastOptions a() {

        String[] mStringArray = new String[2];
        mStringArray[0] = "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK";
        mStringArray[1] = "com.google.android.gms.cast.framework.action.STOP_CASTING";

        // Each entry is an index into mStringArray, so both actions are marked as compat actions.
        // This array must never be longer than the action array, and every index must fall inside
        // it.
        int[] compatIndices = { 0, 1 };


        NotificationOptions.Builder builder = new NotificationOptions.Builder();

        List<String> actions = Arrays.asList(mStringArray);
        if (actions == null) {
            throw new IllegalArgumentException(
                    "When setting actions to null, you must also set"
                            + " compatActionIndices to null.");
        }

        int[] resultCompatIndices = null;

        if (actions != null) {
            int numActions = actions.size();
            if (compatIndices != null) {
                // With two actions and {0, 1}, the length check passes because 2 is not greater
                // than 2, and each index lies in [0, 1]. Adding a third index, or an index of 2
                // without a third action, throws IllegalArgumentException here.
                if (compatIndices.length > numActions) {
                    throw new IllegalArgumentException(String.format(
                            Locale.ROOT,
                            "Invalid number of compat actions: %d > %d.",
                            compatIndices.length,
                            numActions));
                }
                for (int i = 0; i < compatIndices.length; i++) {
                    if (compatIndices[i] < 0 || compatIndices[i] >= numActions) {
                        throw new IllegalArgumentException(String.format(
                                Locale.ROOT,
                                "Index %d in compatActionIndices out of range: [0, %d]",
                                compatIndices[i], numActions - 1));
                    }
                }
            }

            builder.b = new ArrayList<String>(actions);
            // Copying the indices keeps the builder from sharing the local array.
            resultCompatIndices = compatIndices != null
                    ? Arrays.copyOf(compatIndices, compatIndices.length) : null;
        } else {
            builder.b = NotificationOptions.b();
            resultCompatIndices = NotificationOptions.c();
        }
        builder.c = resultCompatIndices;

        builder.a = ExpandedControlsActivity.class.getName();

        NotificationOptions notificationOptions = builder.build();

        CastMediaOptions.Builder mediaOptionsBuilder = new CastMediaOptions.Builder();
        mediaOptionsBuilder.b = notificationOptions;
        mediaOptionsBuilder.a = ExpandedControlsActivity.class.getName();

        CastMediaOptions mediaOptions = mediaOptionsBuilder.build();


        CastOptions.Builder builder2 = new CastOptions.Builder();

        builder2.a = "9790E03C";
        builder2.f = mediaOptions;
        // The CastOptions constructor is called directly with builder2's fields in order plus a
        // final false, instead of going through a build step. Only the two fields set above differ
        // from what new CastOptions.Builder() leaves.
        CastOptions castOptions = new CastOptions(builder2.a, builder2.b, builder2.c, builder2.d, builder2.e,
                builder2.f, builder2.g, builder2.h, false);

        return castOptions;
    }
}
