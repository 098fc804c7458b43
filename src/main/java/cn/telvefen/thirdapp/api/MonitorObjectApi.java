/*
 * Sends and fetches monitor-object version records, reading them by task id and writing a whole
 * ArrayList in one request body.
 */
package cn.telvefen.thirdapp.api;

import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.model.BasicInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import java.util.ArrayList;

public interface MonitorObjectApi {
    /**
     * The whole list is serialized as one JSON array and sent with PUT.
     */
    @PUT("monitorobjectversion/addlist/")
    Call<ResponseBody> addMonitorObjects(@Body ArrayList<BasicInfo> monitorObjectsVersions);

    @GET("monitorobjectversion/task/{taskId}")
    Call<ArrayList<BasicInfo>> getMonitorObjectsByTask(@Path("taskId") String taskId);

    /**
     * Takes the same task id as getMonitorObjectsByTask but requests the separate 'canuser' path.
     */
    @GET("monitorobjectversion/canuser/{TaskID}")
    Call<ArrayList<BasicInfo>> getMonitorObjectsCanUse(@Path("TaskID") String taskId);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segments of the base URL, unlike the relative paths above.
     */
    @POST("/monitorobjectversion/uplist")
    Call<ResponseBody> uploadMonitorObjects(@Body ArrayList<BasicInfo> monitorObjectsVersions);
}
