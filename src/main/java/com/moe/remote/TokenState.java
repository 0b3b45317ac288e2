/*
 * Records whether the FCM token and a secondary token are being sent, as two immutable flags.
 * equals compares both flags, and toString prints them in declaration order.
 */
package com.moe.remote;

public final class TokenState {

    public final boolean isSendingFcmToken;
    public final boolean isSendingSecondaryToken;

    public TokenState(boolean isSendingFcmToken, boolean isSendingSecondaryToken) {
        this.isSendingFcmToken = isSendingFcmToken;
        this.isSendingSecondaryToken = isSendingSecondaryToken;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof TokenState) {
                TokenState other = (TokenState) object;
                if (this.isSendingFcmToken == other.isSendingFcmToken && this.isSendingSecondaryToken == other.isSendingSecondaryToken) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each flag maps to 1 or 0, and the ternaries on the next lines leave those values
        // unchanged. The hash is therefore fcm*31 + secondary: true/false gives 31 and true/true
        // gives 32.
        int fcmToken = this.isSendingFcmToken ? 1 : 0;
        int result = (fcmToken != 0 ? 1 : fcmToken) * 31;
        int secondaryToken = this.isSendingSecondaryToken ? 1 : 0;
        return result + (secondaryToken == 0 ? secondaryToken : 1);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("TokenState(isSendingFcmToken=");
        builder.append(this.isSendingFcmToken);
        builder.append(", isSendingSecondaryToken=");
        builder.append(this.isSendingSecondaryToken);
        builder.append(")");
        return builder.toString();
    }
}
