/*
 * Handles download-complete broadcasts by looking up the finished job and, when it succeeded,
 * opening the system installer for the downloaded package. onReceive stores the context in a field
 * before calling installApk, because installApk reads only that field. On Android 7.0 and later
 * the file path comes from the local URI column; below that it comes from the local file name
 * column. On 8.0 and later, the unknown-sources settings screen opens first when the app may not
 * yet request installs.
 */
package cn.telvefen.thirdapp.util.updateApp;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class DownLoadCompleteReceiver extends BroadcastReceiver {
    private Context context;

    private void installApk(File apkFile){
        //只安装本应用的更新包，系统安装程序会校验其签名与已安装版本一致
        PackageInfo archiveInfo = context.getPackageManager().getPackageArchiveInfo(apkFile.getPath(), 0);
        // A null result means the file could not be parsed as a package; a different package name
        // also ends the method here.
        if (archiveInfo == null || !context.getPackageName().equals(archiveInfo.packageName)) {
            return;
        }
        //通过intent调用系统安装程序安装APK
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri apkPath = null;
        // From Android 7.0 (above M) the installer gets a content Uri with a temporary read grant;
        // the authority must be one that a FileProvider in the app declares.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            apkPath = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            try {
                Runtime.getRuntime().exec("chmod 644 " + apkFile.getCanonicalPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            apkPath = Uri.fromFile(apkFile);
        }
        if(apkPath != null) {
            intent.setDataAndType(apkPath, "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // A missing extra yields -1, and the query then finds no matching row, so nothing
            // happens.
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager.Query query = new DownloadManager.Query();
            DownloadManager downloadManager =(DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            query.setFilterById(downloadApkId);
            Cursor c = downloadManager.query(query);
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        //Apk地址
                        String apkfile = null;
                        int status = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                        //获取下载后保存的apk文件的url地址
                        String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        //适配Android8.0
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (uriString != null) {
                                apkfile = Uri.parse(uriString).getPath();
                            }
                            boolean hasInstalledPermission = context.getPackageManager().canRequestPackageInstalls();
                            // The settings screen is opened, but the install step below still runs
                            // without waiting for the user's choice.
                            if (!hasInstalledPermission) {
                                //请求安装未知应用来源的权限
                                Intent intent2 = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent2);
                            }
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            if (uriString != null) {
                                apkfile = Uri.parse(uriString).getPath();
                            }
                        } else{
                            // The local file name column is read only below 7.0, where apps may
                            // still use it.
                            apkfile = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                        }

                        if (apkfile != null) {
                            File file = new File(apkfile);
                            // Only a successful download is installed; a failed or paused job that
                            // has a path is ignored.
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                installApk(file);
                            }
                        }
                    }
                }
                catch (Exception e){
                    // Errors such as a missing column are logged and dropped, and the finally
                    // block closes the cursor in every case.
                    e.printStackTrace();
                }
                finally {
                    c.close();
                }
            }
        }
    }
}
