// Stand-in for Google Mobile Ads (outside SDK): the start status handed to the listener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
