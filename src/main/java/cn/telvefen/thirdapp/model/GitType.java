/*
 * Holds one technical-measure type row from GITTYPE. Each classification is stored twice, as a
 * Byte id beside a String label: typeid/type, tasktypeid/tasktype, scensetypeid/scensetype and
 * scensesubtypeid/scensesubtype. Region data is stored the same way, as province, city, district
 * and town code/name pairs, and the creating user as a guid/username/realname trio. The full
 * constructor sets all 28 fields. Setters exist only for guid, name, type and desc, so once an
 * object is built, its ids, region fields and user fields can't be changed.
 */
package cn.telvefen.thirdapp.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 技防措施类型（表 GITTYPE 的一行）
 */
public class GitType implements Serializable {

    private String guid;
    private String name;
    /**
     * The Byte ids accept only -128 to 127 and may be null; unboxing a null to byte throws
     * NullPointerException.
     */
    private Byte typeid;
    /**
     * The class does not tie the label to typeid; after setType changes the label, getTypeid still
     * returns the id given to the constructor.
     */
    private String type;
    private String desc;
    private Byte tasktypeid;
    private String tasktype;
    private Byte scensetypeid;
    private String scensetype;
    private Byte scensesubtypeid;
    private String scensesubtype;
    /**
     * Codes and names are independent Strings; nothing checks that a code matches its name or that
     * a town lies within the given district.
     */
    private String provincecode;
    private String provincename;
    private String citycode;
    private String cityname;
    private String districtcode;
    private String districtname;
    private String towncode;
    private String townname;
    private String userguid;
    private String username;
    private String realname;
    private Date createdate;
    private Date updatedate;
    private String extension1;
    private String extension2;
    private String extension3;
    private String remark;

    public GitType() {
    }

    /**
     * Twenty-eight positional arguments with long runs of Strings, e.g. the eight region code/name
     * values; a shifted argument compiles and silently lands in the neighbouring field.
     */
    public GitType(String guid, String name, Byte typeid, String type, String desc, Byte tasktypeid, String tasktype, Byte scensetypeid, String scensetype, Byte scensesubtypeid, String scensesubtype, String provincecode, String provincename, String citycode, String cityname, String districtcode, String districtname, String towncode, String townname, String userguid, String username, String realname, Date createdate, Date updatedate, String extension1, String extension2, String extension3, String remark) {
        this.guid = guid;
        this.name = name;
        this.typeid = typeid;
        this.type = type;
        this.desc = desc;
        this.tasktypeid = tasktypeid;
        this.tasktype = tasktype;
        this.scensetypeid = scensetypeid;
        this.scensetype = scensetype;
        this.scensesubtypeid = scensesubtypeid;
        this.scensesubtype = scensesubtype;
        this.provincecode = provincecode;
        this.provincename = provincename;
        this.citycode = citycode;
        this.cityname = cityname;
        this.districtcode = districtcode;
        this.districtname = districtname;
        this.towncode = towncode;
        this.townname = townname;
        this.userguid = userguid;
        this.username = username;
        this.realname = realname;
        this.createdate = createdate;
        this.updatedate = updatedate;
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

    public Byte getTypeid() {
        return typeid;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public Byte getTasktypeid() {
        return tasktypeid;
    }

    public String getTasktype() {
        return tasktype;
    }

    public Byte getScensetypeid() {
        return scensetypeid;
    }

    public String getScensetype() {
        return scensetype;
    }

    public Byte getScensesubtypeid() {
        return scensesubtypeid;
    }

    public String getScensesubtype() {
        return scensesubtype;
    }

    public String getProvincecode() {
        return provincecode;
    }

    public String getProvincename() {
        return provincename;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getCityname() {
        return cityname;
    }

    public String getDistrictcode() {
        return districtcode;
    }

    public String getDistrictname() {
        return districtname;
    }

    public String getTowncode() {
        return towncode;
    }

    public String getTownname() {
        return townname;
    }

    public String getUserguid() {
        return userguid;
    }

    public String getUsername() {
        return username;
    }

    public String getRealname() {
        return realname;
    }

    public Date getCreatedate() {
        return createdate;
    }

    public Date getUpdatedate() {
        return updatedate;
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
     * The four setters write their field directly; passing null clears it.
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
