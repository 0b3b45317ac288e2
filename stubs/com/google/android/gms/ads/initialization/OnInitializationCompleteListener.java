// Stand-in for Google Mobile Ads (outside SDK): the listener told when the ads SDK has started.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
