/*
 * Updates or adds a scene by sending a SerialInfo body to 'scense/' with PUT or POST.
 */
package cn.telvefen.thirdapp.api;

import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.model.SerialInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * The add call's path and body match InspectionApi.addScene.
 */
public interface SceneApi {
    //更新场景
    @PUT("scense/")
    Call<ResponseBody> updateScene(@Body SerialInfo scene);

    //添加场景
    @POST("scense/")
    Call<ResponseBody> addSceneRecord(@Body SerialInfo scene);

}
