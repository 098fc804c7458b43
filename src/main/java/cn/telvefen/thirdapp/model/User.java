/*
 * Holds one user row from USERINFO. The full constructor fills all 16 fields, and only accountName
 * (through setAccount) and password can be changed afterwards. The alias getters return guid,
 * accountName or realName under other names. For example, getUserId and getId both return guid,
 * and getUserName, getAccount and getCode all return accountName.
 */
package cn.telvefen.thirdapp.model;

import java.io.Serializable;

/**
 * 用户（表 USERINFO 的一行）
 */
public class User implements Serializable {

    private String guid;
    private String accountName;
    private String realName;
    private String password;
    /**
     * userTypeId is a boxed Byte (-128 to 127, or null) stored alongside the userType label with
     * no check that they agree.
     */
    private Byte userTypeId;
    private String userType;
    private String dguid;
    private String departmentName;
    /**
     * isEnable is a boxed Boolean, so a null value throws NullPointerException when used directly
     * in an if condition.
     */
    private Boolean isEnable;
    private String workNo;
    private String telephone;
    private String wechatId;
    private String extension1;
    private String extension2;
    private String extension3;
    private String remark;

    public User() {
    }

    /**
     * Sixteen positional arguments with long runs of Strings, so a swapped pair such as
     * accountName and realName compiles without error.
     */
    public User(String guid, String accountName, String realName, String password, Byte userTypeId, String userType, String dguid, String departmentName, Boolean isEnable, String workNo, String telephone, String wechatId, String extension1, String extension2, String extension3, String remark) {
        this.guid = guid;
        this.accountName = accountName;
        this.realName = realName;
        this.password = password;
        this.userTypeId = userTypeId;
        this.userType = userType;
        this.dguid = dguid;
        this.departmentName = departmentName;
        this.isEnable = isEnable;
        this.workNo = workNo;
        this.telephone = telephone;
        this.wechatId = wechatId;
        this.extension1 = extension1;
        this.extension2 = extension2;
        this.extension3 = extension3;
        this.remark = remark;
    }

    public String getGuid() {
        return guid;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getRealName() {
        return realName;
    }

    public String getPassword() {
        return password;
    }

    public Byte getUserTypeId() {
        return userTypeId;
    }

    public String getUserType() {
        return userType;
    }

    public String getDguid() {
        return dguid;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public Boolean getIsEnable() {
        return isEnable;
    }

    public String getWorkNo() {
        return workNo;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getWechatId() {
        return wechatId;
    }

    public String getExtension1() {
        return extension1;
    }

    public String getExtension2() {
        return extension2;
    }

    public String getExtension3() {
        return extension3;
    }

    public String getRemark() {
        return remark;
    }

    // The names the screens call, for the columns above.
    public String getUserId() {
        return getGuid();
    }

    public String getUserName() {
        return getAccountName();
    }

    public String getId() {
        return getGuid();
    }

    public String getAccount() {
        return getAccountName();
    }

    public String getCode() {
        return getAccountName();
    }

    /**
     * getDisplayName returns realName, while the account-based aliases return accountName.
     */
    public String getDisplayName() {
        return getRealName();
    }

    public String getThumbnailUrl() {
        return getGuid();
    }

    public String getLatitude() {
        return getAccountName();
    }

    public String getLongitude() {
        return getRealName();
    }

    /**
     * setAccount writes accountName directly, so getAccountName, getUserName, getAccount and
     * getCode all reflect the new value.
     */
    public void setAccount(String account) {
        this.accountName = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
