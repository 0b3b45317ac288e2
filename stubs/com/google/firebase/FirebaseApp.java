// Stand-in for Firebase core (outside SDK): the default Firebase app, one per process.
package com.google.firebase;

public final class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp("[DEFAULT]");

    private final String name;

    private FirebaseApp(String name) {
        this.name = name;
    }

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }

    public String getName() {
        return name;
    }
}
