/*
 * Holds the URL protocol name used for the home API.
 */
package com.ixtania.movies.model;

import android.text.TextUtils;

public class HomeApiProtocolModel implements IModel {
    private String mProtocol;

    public String getProtocol() {
        // A null or empty stored value reads back as "http".
        return TextUtils.isEmpty(mProtocol) ? "http" : mProtocol;
    }

    public void setProtocol(String protocol) {
        mProtocol = protocol;
    }
}
