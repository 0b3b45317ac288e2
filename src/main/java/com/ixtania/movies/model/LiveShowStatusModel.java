/*
 * Mutable holder for a live show's integer status and an API string; the status starts at 0 and
 * the API at null.
 */
package com.ixtania.movies.model;

public class LiveShowStatusModel implements IModel {
    private int mStatus;
    private String mApi;

    public LiveShowStatusModel() {
        super();
    }

    public String getApi() {
        return mApi;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setApi(String api) {
        mApi = api;
    }

    public void setStatus(int status) {
        mStatus = status;
    }
}
