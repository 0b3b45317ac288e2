// Stand-in for the engagement/push SDK's helper (outside SDK; the obfuscated member names the app calls).
// Nothing is sent to a server: user attributes and tracked events are kept in memory, and the activity
// lifecycle, followed by the SDK's own ActivityLifecycleTracker, tells MoEngage.b_4 whether the app is in the
// foreground.
package com.moe.pushlibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.moengage.core.MoEngage;

import core.task.ActivityLifecycleTracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MoEHelper {
    private static MoEHelper instance;

    private final Context context;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private final List<Map.Entry<String, Object>> events = new ArrayList<>();
    private boolean lifecycleRegistered;
    private Application application;
    private int appOpens;
    private int startedActivities;

    private MoEHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized MoEHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MoEHelper(context);
        }
        return instance;
    }

    public static MoEHelper a(Context context) {
        return getInstance(context);
    }

    /** setUserAttribute */
    public synchronized MoEHelper a(String name, String value) {
        attributes.put(name, value);
        return this;
    }

    /** setUserAttribute */
    public synchronized MoEHelper a(String name, int value) {
        attributes.put(name, value);
        return this;
    }

    /** setUserAttribute */
    public synchronized MoEHelper a(String name, boolean value) {
        attributes.put(name, value);
        return this;
    }

    /** trackEvent with its properties */
    public synchronized MoEHelper a(String eventName, Object properties) {
        events.add(new java.util.AbstractMap.SimpleImmutableEntry<>(eventName, properties));
        return this;
    }

    /** setEmail */
    public MoEHelper a(String email) {
        return a("USER_ATTRIBUTE_USER_EMAIL", email);
    }

    /** setFirstName */
    public MoEHelper b(String firstName) {
        return a("USER_ATTRIBUTE_USER_FIRST_NAME", firstName);
    }

    /** setLastName */
    public MoEHelper c(String lastName) {
        return a("USER_ATTRIBUTE_USER_LAST_NAME", lastName);
    }

    /** setNumber */
    public MoEHelper d(String phone) {
        return a("USER_ATTRIBUTE_USER_MOBILE", phone);
    }

    /** setAlias: the unique id of the user */
    public MoEHelper e(String alias) {
        return a("USER_ATTRIBUTE_UNIQUE_ID", alias);
    }

    /** Registers the SDK's lifecycle tracker once, to follow the foreground state. */
    public synchronized void b(Application app) {
        application = app;
        if (lifecycleRegistered) {
            return;
        }
        lifecycleRegistered = true;
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    /** An activity started: the app is in the foreground. */
    public synchronized void b(Activity activity) {
        startedActivities++;
        MoEngage.b_4 = true;
    }

    /** An activity stopped: the app is in the background once none is started. */
    public synchronized void c(Activity activity) {
        startedActivities = Math.max(0, startedActivities - 1);
        MoEngage.b_4 = startedActivities > 0;
    }

    /** An activity resumed. */
    public void a(Activity activity) {
    }

    /** An activity saves its state. */
    public void a(Bundle outState) {
    }

    /** Counts an app open. */
    public synchronized void b(Context context) {
        appOpens++;
    }
}
