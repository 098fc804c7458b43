package cn.telvefen.thirdapp.api;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import java.util.List;

public interface MediaFileApi {

    /**
     * Each MultipartBody.Part in the list becomes a separate part of one request, so callers must
     * build every part, with its name and content type, before the call.
     */
    @Multipart
    @POST("mediafile/add/")
    Call<ResponseBody> uploadMediaFiles( @Part List<MultipartBody.Part> parts);
}
