/*
 * Updates, looks up and adds site records; the lookup puts a scene id in the path and returns one
 * ReportInfo rather than a list.
 */
package cn.telvefen.thirdapp.api;

import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.model.ReportInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SiteApi {
    /**
     * Uses the same 'site/' path and body type as InspectionApi.addSite, and differs only in using
     * PUT instead of POST.
     */
    @PUT("site/")
    Call<ResponseBody> updateSite(@Body ReportInfo site);

    //根据sceneId查询对应的站点
    @GET("site/findbyscense/{scenseid}")
    Call<ReportInfo> getSiteByScene(@Path("scenseid")String id);

    //添加站点
    @POST("site/")
    Call<ResponseBody> addSiteRecord(@Body ReportInfo site);

}
