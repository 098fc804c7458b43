/*
 * Reads, updates and adds evaluation records through the single 'evaluation/' path, choosing the
 * operation by HTTP verb: GET, PUT or POST.
 */
package cn.telvefen.thirdapp.api;

import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.model.MediaRecord;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import java.util.List;

/**
 * The write calls return the raw ResponseBody, so callers must read and close it themselves and
 * parse any result.
 */
public interface EvaluationApi {
    //查询评估信息列表
    @GET("evaluation/")
    Call<List<MediaRecord>> getEvaluations();
    //更新评估信息
    @PUT("evaluation/")
    Call<ResponseBody> updateEvaluation(@Body MediaRecord data);
    //添加评估信息
    @POST("evaluation/")
    Call<ResponseBody> addEvaluation(@Body MediaRecord data);

}
