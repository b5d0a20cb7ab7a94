/*
 * Wraps a Gson-read response whose "status" flag comes with a "data" object parsed into
 * AdsDataModel.
 */
package com.solvatix.biblequoteswallpapers.models;

import com.google.gson.annotations.SerializedName;

public class AdsModel {
    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private AdsDataModel dataModel=null;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public AdsDataModel getDataModel() {
        return dataModel;
    }

    public void setDataModel(AdsDataModel dataModel) {
        this.dataModel = dataModel;
    }
}
