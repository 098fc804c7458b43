/*
 * Fetches every user as a List of User with a single GET on the 'userinfo' path.
 */
package cn.telvefen.thirdapp.api;

import cn.telvefen.thirdapp.model.User;

import retrofit2.Call;
import retrofit2.http.GET;

import java.util.List;

public interface UserApi {

    @GET("userinfo")
    Call<List<User>> getUsers();
}
