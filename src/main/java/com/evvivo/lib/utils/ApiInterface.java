package com.evvivo.lib.utils;

import com.evvivo.lib.models.AppCount;
import com.evvivo.lib.models.ApplicationList;

import j.b.b_2;
import j.b.d_2;
import j.b.l;

import retrofit2.Call;

public interface ApiInterface {

    /**
     * Endpoint paths are relative, resolved against the Retrofit instance's base URL.
     */
    @l("admin/api/Appbyaccount.php")
    @d_2
    Call<ApplicationList> getAppListByAppId(@b_2("app_detail_id") int id);

    @l("admin/api/Appdownload.php")
    @d_2
    Call<AppCount> postApplicationCount(@b_2("app_detail_package_name") String packagename);
}
