/*
 * Adds problems and queries them by scene, by area or as counts, using three request styles: query
 * parameters, a JSON FormData body, and URL-encoded form fields.
 */
package cn.telvefen.thirdapp.api;

import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.model.entity.FormContainer;
import cn.telvefen.thirdapp.model.entity.FormData;
import cn.telvefen.thirdapp.model.entity.ProblemCount;
import cn.telvefen.thirdapp.model.entity.ProductItem;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

public interface ProblemApi {
    @POST("problemlist/")
    Call<ResponseBody> addProblem(@Body ProductItem body);

    @GET("problemlist/getProblemsByScene")
    Call<List<ProductItem>> getProblemsByScene(@Query("sceneId") String sceneId, @Query("date") String date);

    /**
     * The filter values travel in a JSON body, so this read is sent as a POST.
     */
    @POST("problemlist/getbyarea")
    Call<List<ProductItem>> getProblemsByArea(@Body FormData formData);

    @POST("problemlist/getStatisticalResult")
    Call<List<ProblemCount>> getStatisticalResult(@Body FormData formData);

    @FormUrlEncoded
    @POST("problemlist/getStatisticalResultById")
    Call<List<ProblemCount>> getStatisticalResultById(@Field("id") String id,@Field("curSceneTypeId") String curSceneTypeId);

    /**
     * Takes the same FormData body as the statistics call but returns a single FormContainer
     * instead of a list.
     */
    @POST("problemlist/getChargeResult")
    Call<FormContainer> getChargeResult(@Body FormData formData);
}
