package com.welrovan.cable.update.update.http.parsers;

import com.google.gson.Gson;
import com.welrovan.cable.update.update.bean.UpdateInfo;

/**
 * Turns the "data" object of the update server's answer into an UpdateInfo; its keys are the
 * bean's field names. No data gives null.
 */
public class DataBeanParser {

    public UpdateInfo parse(String data) {
        return new Gson().fromJson(data, UpdateInfo.class);
    }
}
