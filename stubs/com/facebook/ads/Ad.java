// Stand-in for Facebook Audience Network ads (outside SDK): an ad.
package com.facebook.ads;

public interface Ad {
}
