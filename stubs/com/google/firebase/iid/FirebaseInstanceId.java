// Stand-in for Firebase Instance ID (outside SDK). There is no push server here: the instance id is a
// random id made once per process, and a sender's token is made from it once and then kept.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
    private final Map<String, String> tokens = new HashMap<>();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** The token for a sender and scope, made on the first request. */
    public synchronized String getToken(String senderId, String scope) {
        String key = senderId + "/" + scope;
        String token = tokens.get(key);
        if (token == null) {
            token = id + ":" + UUID.randomUUID().toString().replace("-", "");
            tokens.put(key, token);
        }
        return token;
    }

    /** The id with the default sender's token. */
    public Task<InstanceIdResult> getInstanceId() {
        final String token = getToken("default", "FCM");
        TaskCompletionSource<InstanceIdResult> source = new TaskCompletionSource<>();
        source.setResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        });
        return source.getTask();
    }
}
