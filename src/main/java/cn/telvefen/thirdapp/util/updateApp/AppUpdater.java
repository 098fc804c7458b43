/*
 * Asks a version service for the latest build and, once the user agrees, queues the package
 * download with the system download manager. checkUpdate stores the reply in versionInfo, and
 * startDownload reads it from there. startDownload therefore needs an earlier successful check.
 * Without one, it fails inside its try block and shows the download-failed toast.
 */
package cn.telvefen.thirdapp.util.updateApp;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.api.VersionApi;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.entity.VersionInfo;
import cn.telvefen.thirdapp.util.VersionHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppUpdater {

    private long downloadId;
    private CommonApplication app;
    private Activity activity;
    private VersionInfo versionInfo;
    private DownloadManager downloadManager;

    public AppUpdater(CommonApplication app, Activity activity){
        this.app = app;
        this.activity = activity;
    }

    public int getCurrentVersionCode() {
        //调取getPackageManager（）的getPackageInfo()，
        // 第一个参数为：当前应用程序的包名
        // 第二个参数为额外信息标志位，0为获取基本信息
        PackageManager manager = app.getApplicationContext().getPackageManager();
        // Stays 0 when the package lookup fails, so then any server version code above 0 counts as
        // newer.
        int vCode = 0;
        try {
            PackageInfo info = manager.getPackageInfo(app.getPackageName(), 0);
            vCode = info.versionCode;
            String vName = info.versionName;
            // As a side effect of each call, the installed code and name are also recorded in the
            // shared VersionHelper instance.
            VersionHelper.getInstance().setVersionCode(vCode).setVersionName(vName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return vCode;
    }

    public void checkUpdate(final boolean showLatestToast) {
        app.getApiRetrofit().create(VersionApi.class).getLatestVersion().enqueue(new Callback<VersionInfo>() {
            @Override
            public void onResponse(Call<VersionInfo> call, Response<VersionInfo> response) {
                // A reply without a body, such as one with a non-2xx status, ends here silently
                // with no toast.
                if(response.body()!=null){

                    versionInfo = response.body();
                    int vCode = getCurrentVersionCode();

                    // Example: installed code 12 and server code 13 with updates enabled show the
                    // dialog, while server code 12, or updates disabled, falls through to the
                    // optional up-to-date toast.
                    if(versionInfo.getVersionCode() > vCode && versionInfo.isUpdateEnabled()){
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("有更新可用，是否更新？");
                        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(app, R.string.downloading, Toast.LENGTH_SHORT).show();
                                startDownload();
                            }
                        });
                        builder.setNegativeButton(R.string.cancel, null);
                        // The reply can arrive after the screen has closed, and showing a dialog
                        // on a finishing activity would raise a window token error.
                        if (!activity.isFinishing()) builder.show();
                    }
                    else if(showLatestToast){
                        Toast.makeText(app, "已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<VersionInfo> call, Throwable t) {
                Toast.makeText(app, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void startDownload() {
        //新建下载请求
        DownloadManager.Request request;
        try {
            // The URL comes from the last checked reply; the job writes supervision.apk into the
            // app's own external Downloads folder, and its id is kept in downloadId.
            request = new DownloadManager.Request(Uri.parse(versionInfo.getDownloadUrl()));
            request.setTitle("第三方监管");
            request.setDescription("正在下载...");
            //设置保存文件
            request.setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, "supervision.apk");

            //获取下载管理器
            downloadManager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            //将下载任务加入下载队列，否则不会进行下载
            downloadId = downloadManager.enqueue(request);
        } catch (Exception e) {
            // Any failure while building or queuing the request, including a null versionInfo or a
            // malformed URL, is logged and reported with a toast, and nothing is queued.
            e.printStackTrace();
            Toast.makeText(app, "下载失败", Toast.LENGTH_SHORT).show();
        }
    }

}
