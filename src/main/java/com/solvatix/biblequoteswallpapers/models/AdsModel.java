package com.solvatix.biblequoteswallpapers.models;

import s7.b_2;

/**
 * Top-level wrapper: a status flag plus nested data.
 */
public class AdsModel {
    @b_2("status")
    private boolean status;

    @b_2("data")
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
