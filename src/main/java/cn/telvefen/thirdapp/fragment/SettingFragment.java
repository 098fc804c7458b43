/*
 * Settings screen that shows the current user's display name and the app version, with two items:
 * change password and log out. The change-password item opens a dialog with two fields. If the
 * fields match, it writes the new password into the cached current user and sends that user
 * through UserInfoApi.addUserInfo. The logout item asks for confirmation and then returns to
 * LoginActivity, finishing the host. All fields are set in onViewCreated, which must run before
 * any item can be clicked.
 */
package cn.telvefen.thirdapp.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.activity.LoginActivity;
import cn.telvefen.thirdapp.api.UserInfoApi;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.User;
import cn.telvefen.thirdapp.util.VersionHelper;
import cn.telvefen.thirdapp.view.SettingCommItemView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingFragment extends Fragment implements View.OnClickListener {

    private CommonApplication app;
    private TextView userNameView;
    private TextView versionView;
    private Dialog passwordDialog;
    private SettingCommItemView editPasswordItem;
    private SettingCommItemView logoutItem;
    private UserInfoApi accountApi;

    /**
     * Success depends only on a non-null body; Retrofit gives a null body for non-2xx replies, so
     * server errors show the failure message.
     */
    private void updatePassword(User user){
        accountApi.addUserInfo(user).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null){
                    Toast.makeText(app, "修改成功", Toast.LENGTH_SHORT).show();
                    // passwordDialog was saved by showChangePasswordDialog when the dialog was
                    // shown.
                    passwordDialog.dismiss();
                }else{
                    Toast.makeText(app, "修改失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(app, "联网失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void confirmLogout() {
        AlertDialog.Builder adb = new AlertDialog.Builder(getContext());
        adb.setTitle("要退出登录吗？");
        adb.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            // This only navigates away; the cached current user and the stored user row are left
            // as they are.
            public void onClick(DialogInterface arg0, int arg1) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        // A null listener means the button just closes the dialog.
        adb.setNegativeButton("取消", null);
        adb.show();
    }

    private void showChangePasswordDialog(){
        // Inflated outside the builder so the positive-button handler can read the two fields from
        // it.
        final View dialogView = View.inflate(getContext(), R.layout.dialog_change_password, null);
        AlertDialog.Builder adb = new AlertDialog.Builder(getContext());
        adb.setTitle("修改密码");
        adb.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                EditText pwd1 = (EditText)dialogView.findViewById(R.id.et_pwd1);
                EditText pwd2 = (EditText)dialogView.findViewById(R.id.et_pwd2);
                // Plain string equality, so two empty fields also count as a match and send an
                // empty password.
                if(pwd1.getText().toString().equals(pwd2.getText().toString())){
                    // The cached user object is changed in place, so it holds the new password
                    // even if the server rejects the update.
                    User user = app.getCurrentUser();
                    user.setPassword(pwd1.getText().toString());
                    updatePassword(user);
                }else{
                    Toast.makeText(app, "两次密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
                }
            }
        });
        adb.setView(dialogView);
        adb.setNegativeButton("取消", null);
        // show() returns the created dialog, which is kept so updatePassword can dismiss it on
        // success.
        passwordDialog = adb.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A logged-in user is required here, because getCurrentUser is dereferenced immediately
        // below.
        app = (CommonApplication)getActivity().getApplication();
        accountApi = app.getApiRetrofit().create(UserInfoApi.class);
        userNameView = (TextView)view.findViewById(R.id.tv_user_name);
        userNameView.setText(app.getCurrentUser().getDisplayName());

        versionView = (TextView)view.findViewById(R.id.text_version);
        versionView.setText(VersionHelper.getInstance().getVersionName());
        editPasswordItem = (SettingCommItemView)view.findViewById(R.id.sc_edit_password);
        logoutItem = (SettingCommItemView)view.findViewById(R.id.sc_logout);
        logoutItem.setOnClickListener(this);
        editPasswordItem.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        // Both items share this fragment as their listener, so the view id selects the action;
        // other ids are ignored.
        switch (view.getId()){
            case R.id.sc_logout:
                confirmLogout();
                break;
            case R.id.sc_edit_password:
                showChangePasswordDialog();
                break;
            default:
                break;
        }
    }


}
