package com.alvaza.collage.editor.beauty.api;

import app.network.images.ImageInfo;

import j.b.d_2;
import j.b.l;

import java.util.List;

import retrofit2.Call;

public interface ApiService {
    @d_2
    @l("getFrameWithShape.php")
    Call<List<ImageInfo>> getFrameWithShape(@j.b.b_2("app_id") int appId, @j.b.b_2("directory_name") String directoryName, @j.b.b_2("image_name") String imageName);
}
