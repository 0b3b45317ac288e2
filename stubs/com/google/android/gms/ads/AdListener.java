// Stand-in for Google Mobile Ads (outside SDK): the base of an ad view's listener.
package com.google.android.gms.ads;

public abstract class AdListener {
}
