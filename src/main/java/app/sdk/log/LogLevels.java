/*
 * Two static lookup tables between level numbers and names, from 0 no_log to 5 verbose, built once
 * when the class loads.
 */
package app.sdk.log;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.HashMap;

public final class LogLevels {
    public static final HashMap<Integer, String> nameByLevel;
    public static final HashMap<String, Integer> levelByName;

    static {
        // Both tables must list the same pairs; a level added to only one maps in only one
        // direction.
        Pair[] namePairs = new Pair[]{new Pair<>("no_log", 0), new Pair<>("error", 1), new Pair<>("warn", 2), new Pair<>("info", 3), new Pair<>("debug", 4), new Pair<>("verbose", 5)};
        levelByName = MapsKt.hashMapOf(namePairs);
        Pair[] levelPairs = new Pair[]{new Pair<>(0, "no_log"), new Pair<>(1, "error"), new Pair<>(2, "warn"), new Pair<>(3, "info"), new Pair<>(4, "debug"), new Pair<>(5, "verbose")};
        nameByLevel = MapsKt.hashMapOf(levelPairs);
    }
}
