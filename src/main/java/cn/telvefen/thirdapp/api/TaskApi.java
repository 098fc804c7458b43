/*
 * Reads and writes tasks. It lists tasks by an integer type and looks up rank and frequency
 * through URL-encoded form fields. It finds the last task by posting an ArchiveRecord, adds and
 * updates tasks, and lists sub-tasks by date, executor and type.
 */
package cn.telvefen.thirdapp.api;

import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.model.ArchiveRecord;
import cn.telvefen.thirdapp.model.RecordGroup;
import cn.telvefen.thirdapp.model.entity.Attachment;
import cn.telvefen.thirdapp.model.entity.Catalog;
import cn.telvefen.thirdapp.model.entity.Gallery;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import java.util.ArrayList;
import java.util.List;

public interface TaskApi {

    /**
     * The leading slash resolves this path from the host root rather than under the base URL's
     * path, and the int type is written into the path as decimal text.
     */
    @GET("/task/alltask/{type}")
    Call<ArrayList<Attachment>> getAllTasks(@Path("type") int Type);
    /**
     * Sends id, curSceneTypeId and sceneId as URL-encoded form fields; a null argument leaves its
     * field out of the request.
     */
    @FormUrlEncoded
    @POST("task/getRank")
    Call<Catalog> getTaskRank(@Field("id") String id, @Field("curSceneTypeId") String curSceneTypeId,
                                       @Field("sceneId") String sceneId);
    /**
     * Sends only the id as a form field and returns a single Gallery object.
     */
    @FormUrlEncoded
    @POST("task/getFrequency")
    Call<Gallery> getTaskFrequency(@Field("id") String id);

    /**
     * Posts an ArchiveRecord and expects one ArchiveRecord back, so the same model is used for
     * both the request and the response.
     */
    @POST("task/lastTask/")
    Call<ArchiveRecord> getLastTask(@Body ArchiveRecord body);

    @POST("task/")
    Call<ResponseBody> addTask(@Body ArchiveRecord body);

    @PUT("task/")
    Call<ResponseBody> updateTask(@Body ArchiveRecord taskBean);
    //获取子任务 种类较多
    @GET("subtask/{Date}/{ExecutorID}/{Type}")
    Call<List<RecordGroup>> getSubTasksByDateAndExecutor(@Path("Date")String date ,@Path("ExecutorID")String executorId ,@Path("Type")String type);

}
