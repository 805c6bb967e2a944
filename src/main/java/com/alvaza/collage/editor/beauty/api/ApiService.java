/*
 * Retrofit endpoint that posts the app id, directory name and image name as form fields and
 * returns a list of ImageInfo.
 */
package com.alvaza.collage.editor.beauty.api;

import app.network.images.ImageInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

import retrofit2.Call;

public interface ApiService {
    @FormUrlEncoded
    @POST("getFrameWithShape.php")
    Call<List<ImageInfo>> getFrameWithShape(@Field("app_id") int appId, @Field("directory_name") String directoryName, @Field("image_name") String imageName);
}
