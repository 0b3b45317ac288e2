/*
 * Immutable query settings for a request: optional user and session ids that may be null, plus the
 * SDK version string.
 */
package com.moe.remote;

import androidx.annotation.Nullable;

public class QueryConfig {

    @Nullable
    public final String sessionId;
    @Nullable
    public final String userId;
    public final String sdkVersion;

    public QueryConfig(@Nullable String userId, @Nullable String sessionId, String sdkVersion) {
        this.userId = userId;
        this.sessionId = sessionId;
        this.sdkVersion = sdkVersion;
    }
}
