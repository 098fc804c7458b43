/*
 * Launch screen that asks for the app's runtime permissions and then either syncs data or opens
 * login. onCreate calls requestAppPermissions, and the outcome arrives in
 * onRequestPermissionsResult; below Android 6.0 that method is called directly. Any denial shows a
 * dialog that opens the app's page in system settings and closes this screen. When nothing is
 * denied and the application is ready, a DataSyncTask starts with the handler, whose messages then
 * show a connection error or open login. Otherwise login opens at once.
 */
package cn.telvefen.thirdapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.image.DataSyncTask;

public class SplashActivity extends AppCompatActivity {
    /**
     * Request code checked in onRequestPermissionsResult, so only the result of this activity's
     * own request is handled there.
     */
    private final int permissionRequestCode = 50;
    /**
     * All five are requested in one prompt, and denying any one of them blocks startup.
     */
    private final String[] permissions = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
    };
    private boolean permissionDenied = false;
    private CommonApplication app;

    /**
     * Created while the activity is constructed, so its messages are handled on that thread's
     * looper. DataSyncTask receives this handler.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message codes other than 1 and 2 are ignored.
            switch (msg.what) {
                case 1: // 连接失败
                {
                    showConnectionErrorDialog();
                    break;
                }
                case 2:
                {
                    enterLogin();
                    break;
                }
            }
        }
    };

    private void requestAppPermissions() {
        // Runtime permission prompts exist only from Android 6.0 (M). On older versions the result
        // callback is called directly with an empty grant array, so its loop never runs and
        // permissionDenied stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 请求应用的全部权限
            requestPermissions(permissions, permissionRequestCode);
        } else {
            onRequestPermissionsResult(permissionRequestCode, permissions, new int[0]);
        }
    }

    /**
     * The dialog cannot be cancelled, so the exit button, which finishes the splash, is the only
     * way out.
     */
    private void showConnectionErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("连接失败");
        builder.setMessage("请检查网络并退出重试");
        builder.setCancelable(false);
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SplashActivity.this.finish();
            }
        });
        builder.show();
    }

    /**
     * Login starts first. A background thread then waits 500 ms before finishing this activity, so
     * the splash stays briefly behind the new screen. An interrupt skips the finish.
     */
    private void enterLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Builds an intent for the app's own details page in system settings; every SDK value falls
     * into one of the two branches. NEW_TASK lets the intent be started from any Context.
     */
    public Intent buildAppSettingsIntent(Context context) {
        Intent i = new Intent();
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            i.setAction(Intent.ACTION_VIEW);
            i.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            i.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Needed later for the isReady check and for DataSyncTask once permissions resolve.
        app = (CommonApplication) getApplication();
        requestAppPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A single denied entry marks the whole request as denied. For example, results {GRANTED,
        // DENIED, GRANTED} set the flag.
        if (requestCode == permissionRequestCode) {
            for (int index = 0; index < grantResults.length; ++index) {
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    permissionDenied = true;
                }
            }

            if (permissionDenied) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("权限缺失");
                builder.setMessage("app的运行需要足够的权限，点击确定手动将权限全部允许");
                // Opens the settings page and finishes this screen, so the app has to be started
                // again after granting.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent settings = buildAppSettingsIntent(SplashActivity.this);
                        SplashActivity.this.startActivity(settings);
                        SplashActivity.this.finish();
                    }
                });
                builder.setCancelable(false);
                builder.show();
            } else {
                // A ready application syncs first and leaves the next step to the handler.
                // Otherwise login opens directly without a sync.
                if (app.isReady()) {
                    DataSyncTask task = new DataSyncTask(app, handler);
                    task.execute();
                } else {
                    enterLogin();
                }
            }
        }
    }
}
