/*
 * Adds a user by posting a User body to 'userinfo/' and returns the raw response body for the
 * caller to read.
 */
package cn.telvefen.thirdapp.api;

import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.model.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserInfoApi {
    @POST("userinfo/")
    Call<ResponseBody> addUserInfo(@Body User user);

}
