package com.evvivo.lib.models;

import c.j.c.a.a_2;
import c.j.c.a.c_2;

import java.util.List;

/**
 * Response body of getAppListByAppId. result stays null unless set, so check it before iterating.
 */
public class ApplicationList {

    @a_2
    @c_2("status")
    public String status;
    @a_2
    @c_2("message")
    public String message;
    @a_2
    @c_2("result")
    public List<Application> result = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Application> getResult() {
        return result;
    }

    public void setResult(List<Application> result) {
        this.result = result;
    }

}
