// Stand-in for Firebase Instance ID (outside SDK): the instance id with its push token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
