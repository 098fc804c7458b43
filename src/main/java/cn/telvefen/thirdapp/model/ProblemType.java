/*
 * Holds one problem type row from PROBLEMTYPE. Task, scene and sub-scene types are each stored as
 * a Byte id beside a String label, and the problem's own kind as typeId/typeName. Region data is
 * held as province, city, district and town code/name pairs. The full constructor sets all 28
 * fields, while setters exist only for guid, name and typeName. Every other field therefore keeps
 * its constructor value, or null when the object was made with the no-argument constructor.
 */
package cn.telvefen.thirdapp.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 问题类型（表 PROBLEMTYPE 的一行）
 */
public class ProblemType implements Serializable {

    private String guid;
    private String name;
    /**
     * Byte ids hold only -128 to 127 and, being boxed, may be null.
     */
    private Byte taskTypeId;
    private String taskType;
    private Byte scenseTypeId;
    private String scenseType;
    private Byte scenseSubTypeId;
    private String scenseSubType;
    /**
     * Region codes and names are plain Strings with no cross-check, e.g. a city code is not
     * checked against its province.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    private String townCode;
    private String townName;
    /**
     * typeId and typeName are independent: setTypeName changes the label only, so getTypeId keeps
     * returning the id given to the constructor.
     */
    private Byte typeId;
    private String typeName;
    private String description;
    private String userGuid;
    private String userName;
    private String realName;
    /**
     * Dates are stored and returned as the same instance, so mutating a returned Date changes this
     * row's value.
     */
    private Date createDate;
    private Date updateDate;
    private String extension1;
    private String extension2;
    private String extension3;
    private String remark;

    public ProblemType() {
    }

    /**
     * Twenty-eight positional arguments, with the Byte ids mixed among Strings; a shift among the
     * String runs compiles and misplaces values silently.
     */
    public ProblemType(String guid, String name, Byte taskTypeId, String taskType, Byte scenseTypeId, String scenseType, Byte scenseSubTypeId, String scenseSubType, String provinceCode, String provinceName, String cityCode, String cityName, String districtCode, String districtName, String townCode, String townName, Byte typeId, String typeName, String description, String userGuid, String userName, String realName, Date createDate, Date updateDate, String extension1, String extension2, String extension3, String remark) {
        this.guid = guid;
        this.name = name;
        this.taskTypeId = taskTypeId;
        this.taskType = taskType;
        this.scenseTypeId = scenseTypeId;
        this.scenseType = scenseType;
        this.scenseSubTypeId = scenseSubTypeId;
        this.scenseSubType = scenseSubType;
        this.provinceCode = provinceCode;
        this.provinceName = provinceName;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.districtCode = districtCode;
        this.districtName = districtName;
        this.townCode = townCode;
        this.townName = townName;
        this.typeId = typeId;
        this.typeName = typeName;
        this.description = description;
        this.userGuid = userGuid;
        this.userName = userName;
        this.realName = realName;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.extension1 = extension1;
        this.extension2 = extension2;
        this.extension3 = extension3;
        this.remark = remark;
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public Byte getTaskTypeId() {
        return taskTypeId;
    }

    public String getTaskType() {
        return taskType;
    }

    public Byte getScenseTypeId() {
        return scenseTypeId;
    }

    public String getScenseType() {
        return scenseType;
    }

    public Byte getScenseSubTypeId() {
        return scenseSubTypeId;
    }

    public String getScenseSubType() {
        return scenseSubType;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getTownCode() {
        return townCode;
    }

    public String getTownName() {
        return townName;
    }

    public Byte getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getDescription() {
        return description;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public String getUserName() {
        return userName;
    }

    public String getRealName() {
        return realName;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Date getUpdateDate() {
        return updateDate;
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

    /**
     * Setters assign directly with no validation; null clears the field.
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
