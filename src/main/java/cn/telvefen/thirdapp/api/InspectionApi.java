/*
 * Groups the calls of the inspection workflow. Inspections, problems, scenes and sites are created
 * with POST bodies. Sub-tasks, media files and problem or work-order lists are fetched by ids
 * placed in the URL path, and problems and work orders are updated with PUT. Most writes return a
 * raw ResponseBody, but createSubTask declares Call<String>, so the Retrofit instance needs a
 * converter that can produce a String. Path arguments are matched to URL segments by the name in
 * @Path, not by their position.
 */
package cn.telvefen.thirdapp.api;

import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.model.GitItem;
import cn.telvefen.thirdapp.model.RecordGroup;
import cn.telvefen.thirdapp.model.ReportInfo;
import cn.telvefen.thirdapp.model.ResultData;
import cn.telvefen.thirdapp.model.DetailInfo;
import cn.telvefen.thirdapp.model.MediaFile;
import cn.telvefen.thirdapp.model.SerialInfo;
import cn.telvefen.thirdapp.model.UserProfile;
import cn.telvefen.thirdapp.model.entity.DetailRecord;
import cn.telvefen.thirdapp.model.entity.Git;
import cn.telvefen.thirdapp.model.entity.InspectionSceneInfo;
import cn.telvefen.thirdapp.model.entity.ProductItem;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

/**
 * Each Call is single-use: execute or enqueue it once, or clone it to send the same request again.
 */
public interface InspectionApi {

    //添加巡查信息
    @POST("inspection/")
    Call<ResponseBody> addInspection(@Body UserProfile body);
    //添加问题
    @POST("problemlist/")
    Call<ResponseBody> addProblems(@Body ProductItem body);
    //添加场景
    @POST("scense/")
    Call<ResponseBody> addScene(@Body SerialInfo body);
    //添加站点
    @POST("site/")
    Call<ResponseBody> addSite(@Body ReportInfo body);
    //获取子任务
    @GET("subtask/{Date}/{ExecutorID}/{Type}/{UserType}")
    Call<List<RecordGroup>> getSubTasks(@Path("Date")String date
            ,@Path("ExecutorID")String executorId
            ,@Path("Type")String type
            ,@Path("UserType")String userType);
    //上传子任务
    @POST("subtask/")
    Call<String> createSubTask(@Body ArchiveInfo subtask);
    //根据子任务查询巡查信息
    @GET("inspection/find/{SubTaskID}")
    Call<DetailRecord> getInspectionBySubTaskId(@Path("SubTaskID")String subTaskId);
    //更新问题
    @PUT("problemlist/")
    Call<ResponseBody> updateProblem(@Body DetailInfo problemInfo);
    /**
     * The String argument fills InspectionID and the int argument fills BusinessTypeID, and
     * Retrofit writes the int as decimal text; for example, 3 becomes the segment "3".
     */
    @GET("mediafile/{InspectionID}/{BusinessTypeID}/")
    Call<List<MediaFile>> getMediaFiles(@Path("InspectionID")String taskVersionId,
                                                @Path("BusinessTypeID")int taskId);

    /**
     * Takes a scene id and a date string as path segments and returns a single ResultData object
     * rather than a list.
     */
    @GET("inspection/{ScenseID}/{Date}/lastproblemlist/")
    Call<ResultData> getLastProblemList(@Path("ScenseID")String scenseID,
                                                @Path("Date") String date);
    @GET(" inspection/{InspectionID}/problemlist/")
    Call<List<ProductItem>> getProblemListByInspection(@Path("InspectionID") String inspectionID);

    /**
     * Unlike the lookups above, sceneId and topTaskId are sent as query parameters, and Retrofit
     * leaves out any query parameter whose argument is null.
     */
    @GET("inspection/getInspectionInfoByScene")
    Call<InspectionSceneInfo> getInspectionInfoByScene(@Query("sceneId") String sceneId, @Query("topTaskId")String topTaskId);

    @GET(" inspection/{id}/gitlist/")
    Call<List<Git>> getGitListByInspection(@Path("id") String inspectionID);

    //更新工单结果信息
    @PUT("gitlist/")
    Call<ResponseBody> updateGits(@Body GitItem body);

}
