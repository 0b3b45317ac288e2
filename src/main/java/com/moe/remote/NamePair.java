/*
 * Immutable pair of key and value strings, both annotated non-null, with no equals or hashCode of
 * its own.
 */
package com.moe.remote;

import androidx.annotation.NonNull;

public class NamePair {

    @NonNull
    public final String key;
    @NonNull
    public final String value;

    public NamePair(@NonNull String key, @NonNull String value) {
        this.key = key;
        this.value = value;
    }
}
