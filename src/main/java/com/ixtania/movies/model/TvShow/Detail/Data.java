/*
 * Holds one decoded detail payload that Gson fills from the JSON keys in the annotations: the
 * detail block, the base info, the purchase endpoint string and a download flag. Java
 * serialization of an instance also requires Details and BasicInfo to be serializable.
 */
package com.ixtania.movies.model.TvShow.Detail;

import com.google.gson.annotations.SerializedName;
import com.ixtania.movies.model.TvShow.BasicInfo;

import java.io.Serializable;

public class Data implements Serializable {

    @SerializedName("detail")
    private Details details;

    @SerializedName("base_info")
    private BasicInfo basicInfo;

    @SerializedName("purchase_api")
    private String purchaseApi;
    /**
     * An int flag, not a boolean; if the key is absent from the JSON, Gson leaves it at 0.
     */
    @SerializedName("is_download")
    int is_download;


    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }


    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(BasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

    public String getPurchaseApi() {
        return purchaseApi;
    }

    public void setPurchaseApi(String purchaseApi) {
        this.purchaseApi = purchaseApi;
    }

    public int getIs_download() {
        return is_download;
    }

    public void setIs_download(int is_download) {
        this.is_download = is_download;
    }
}
