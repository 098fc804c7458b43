package cn.telvefen.thirdapp.util;

/**
 * Holds the installed version that AppUpdater reads, for the screens that show it.
 */
public class VersionHelper {
    private static final VersionHelper instance = new VersionHelper();
    private int versionCode;
    private String versionName;

    public static VersionHelper getInstance() {
        return instance;
    }

    public VersionHelper setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }
}
