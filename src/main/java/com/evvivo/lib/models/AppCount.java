/*
 * Gson maps the JSON keys status and message onto these two public strings.
 */
package com.evvivo.lib.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response body of postApplicationCount.
 */
public class AppCount {

    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("message")
    public String message;

}
