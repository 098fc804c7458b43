/*
 * Updates a task version by sending a RecordSummary with PUT to 'taskversion/' and returns the raw
 * response body for the caller to read and close.
 */
package cn.telvefen.thirdapp.api;

import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.model.RecordSummary;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface TaskVersionApi {
    @PUT("taskversion/")
    Call<ResponseBody> updateTaskVersion(@Body RecordSummary taskVersion);
}
