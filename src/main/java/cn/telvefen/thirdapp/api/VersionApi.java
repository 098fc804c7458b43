/*
 * Returns one VersionInfo object, not a list, which the configured converter parses from the
 * 'version/latest' response.
 */
package cn.telvefen.thirdapp.api;

import cn.telvefen.thirdapp.model.entity.VersionInfo;

import retrofit2.Call;
import retrofit2.http.GET;

public interface VersionApi {
    //获取最新的版本
    @GET("version/latest")
    Call<VersionInfo> getLatestVersion();
}
