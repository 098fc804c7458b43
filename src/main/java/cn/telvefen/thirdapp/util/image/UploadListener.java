/*
 * Callback told whether an upload run finished or failed.
 */
package cn.telvefen.thirdapp.util.image;

public interface UploadListener {
    void onSuccess();
    void onFailure();
}
