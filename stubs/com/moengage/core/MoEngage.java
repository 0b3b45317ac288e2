// Stand-in for the engagement/push SDK's entry point (outside SDK; the obfuscated member names the app
// calls): the builder that carries the app id and the SDK config, the debug and foreground flags, and
// the push opt-out, which is kept in the app's SharedPreferences.
package com.moengage.core;

import android.app.Application;
import android.content.Context;

import app.core.SdkConfig;

import java.util.ArrayList;
import java.util.List;

public final class MoEngage {
    private static final String PREFS = "stand_in_moengage";
    private static final String KEY_PUSH_OPT_OUT = "push_opt_out";

    /** Whether this is a debug build. */
    public static boolean a;
    /** Whether the app is in the foreground. */
    public static boolean b_4;

    public final Builder c;

    public MoEngage(Builder builder, Object unused) {
        this.c = builder;
    }

    /** Opts the user out of push notifications, or back in. */
    public static void a(Context context, boolean optOut) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_PUSH_OPT_OUT, optOut).apply();
    }

    public static final class Builder {
        public final String a;
        public final Application b;
        /** Activities opted out of tracking. */
        public final List<Class> c = new ArrayList<>();
        public final SdkConfig d = new SdkConfig();

        public Builder(Application application, String appId) {
            this.a = appId;
            this.b = application;
        }
    }
}
