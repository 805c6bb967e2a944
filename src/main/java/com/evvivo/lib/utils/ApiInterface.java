/*
 * Retrofit interface for the two form-encoded POST calls to the marketing backend; paths resolve
 * against the base URL of the client that creates it.
 */
package com.evvivo.lib.utils;

import com.evvivo.lib.models.AppCount;
import com.evvivo.lib.models.ApplicationList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import retrofit2.Call;

public interface ApiInterface {

    @POST("admin/api/Appbyaccount.php")
    @FormUrlEncoded
    Call<ApplicationList> getAppListByAppId(@Field("app_detail_id") int id);

    @POST("admin/api/Appdownload.php")
    @FormUrlEncoded
    Call<AppCount> postApplicationCount(@Field("app_detail_package_name") String packagename);
}
