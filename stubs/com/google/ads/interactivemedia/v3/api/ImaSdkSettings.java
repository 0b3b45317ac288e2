// Stand-in for the IMA ads SDK's ImaSdkSettings.
// No ad is ever served: the loader hands out a manager whose ad break is empty, so content goes on.
package com.google.ads.interactivemedia.v3.api;

public final class ImaSdkSettings {
}
