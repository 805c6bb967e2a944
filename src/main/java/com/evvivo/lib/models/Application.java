/*
 * Gson model for one promoted app in the result list of an ApplicationList response, mapping the
 * server's JSON keys onto the fields.
 */
package com.evvivo.lib.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Application {

    @Expose
    @SerializedName("app_detail_id")
    public String appId;
    @Expose
    @SerializedName("app_marketing_name")
    public String appName;
    @Expose
    @SerializedName("app_marketing_url")
    public String appUrl;
    @Expose
    @SerializedName("app_marketing_icon")
    public String icon;

    /**
     * The fields are public, so these accessors and direct field access are interchangeable.
     */
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
