/*
 * Manages sub-task records: one batch add, single update and add, and delete by an id placed in
 * the path.
 */
package cn.telvefen.thirdapp.api;

import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.model.ArchiveInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import java.util.ArrayList;

public interface SubTaskApi {
    /**
     * The batch add sends the whole list as one JSON array with PUT to 'addlist/', while the
     * single add uses POST.
     */
    @PUT("subtask/addlist/")
    Call<ResponseBody> addSubTaskList(@Body ArrayList<ArchiveInfo> subTasks);
    //更新子任务
    @PUT("subtask/")
    Call<ResponseBody> updateSubTask(@Body ArchiveInfo subTask);

    //添加子任务
    @POST("subtask/")
    Call<ResponseBody> addSubTask(@Body ArchiveInfo subTask);
    //删除子任务
    @DELETE("subtask/{id}")
    Call<ResponseBody> deleteSubTask(@Path("id") String id);

}
