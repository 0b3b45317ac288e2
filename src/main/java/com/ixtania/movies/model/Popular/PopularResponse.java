/*
 * Top level of a popular-titles reply, holding status, a message and the node. Its list is reached
 * through getNode and then getPopularList.
 */
package com.ixtania.movies.model.Popular;

import com.google.gson.annotations.SerializedName;
import com.ixtania.movies.model.IModel;

import java.io.Serializable;

public class PopularResponse implements IModel , Serializable {
    @SerializedName(value = "mesage")
    private String mesage;
    @SerializedName(value = "node")
    private Popular node;
    @SerializedName(value = "status")
    private String status;

    public String getMesage() {
        return mesage;
    }

    public Popular getNode() {
        return node;
    }

    public String getStatus() {
        return status;
    }

    public void setMesage(String mesage) {
        this.mesage = mesage;
    }

    public void setNode(Popular node) {
        this.node = node;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
