// Stand-in for Google Play services' API descriptor (outside SDK): only its client type.
package com.google.android.gms.common.api;

public final class Api {
    private Api() {
    }

    public interface Client {
    }
}
