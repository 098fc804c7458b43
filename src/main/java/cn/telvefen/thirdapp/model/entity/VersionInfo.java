/*
 * Read-only latest-version details: the version code to compare against, whether an update prompt
 * is enabled, and where the package is downloaded from; only getters are defined.
 */
package cn.telvefen.thirdapp.model.entity;

import java.io.Serializable;

/**
 * 最新版本信息
 */
public class VersionInfo implements Serializable {

    private int versionCode; // 版本号
    private boolean updateEnabled; // 是否提示更新
    private String downloadUrl; // 安装包地址

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isUpdateEnabled() {
        return updateEnabled;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
