/*
 * Holds one record from the GITLIST table as a mutable bean. It can be built all at once through
 * the 16-argument constructor or empty and then filled through setters. Setters cover guid through
 * updatedate, but extension1, extension2, extension3 and remark have getters only. Those four can
 * therefore be given values only through the full constructor, while a bean from the no-argument
 * constructor leaves them null. Every field is a String or Date, which keeps the class
 * serializable.
 */
package cn.telvefen.thirdapp.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 技防措施记录（表 GITLIST 的一行）
 */
public class GitItem implements Serializable {

    private String guid;
    /**
     * iguid, stguid, sguid and gtguid are kept as plain String ids; no link to other objects is
     * resolved here.
     */
    private String iguid;
    private String stguid;
    private String sguid;
    private String scensename;
    private String scenseaddress;
    private String gtguid;
    private String name;
    private String type;
    /**
     * The field is named desc, a word reserved in SQL ORDER BY clauses, so any hand-written SQL
     * that names this column must quote it.
     */
    private String desc;
    private Date createdate;
    private Date updatedate;
    private String extension1;
    private String extension2;
    private String extension3;
    private String remark;

    public GitItem() {
    }

    /**
     * Arguments are positional, and the first ten are all Strings, so a swapped pair compiles
     * without error.
     */
    public GitItem(String guid, String iguid, String stguid, String sguid, String scensename, String scenseaddress, String gtguid, String name, String type, String desc, Date createdate, Date updatedate, String extension1, String extension2, String extension3, String remark) {
        this.guid = guid;
        this.iguid = iguid;
        this.stguid = stguid;
        this.sguid = sguid;
        this.scensename = scensename;
        this.scenseaddress = scenseaddress;
        this.gtguid = gtguid;
        this.name = name;
        this.type = type;
        this.desc = desc;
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

    public String getIguid() {
        return iguid;
    }

    public String getStguid() {
        return stguid;
    }

    public String getSguid() {
        return sguid;
    }

    public String getScensename() {
        return scensename;
    }

    public String getScenseaddress() {
        return scenseaddress;
    }

    public String getGtguid() {
        return gtguid;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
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
     * Setters assign their argument directly with no null or format check; passing null clears the
     * field.
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setIguid(String iguid) {
        this.iguid = iguid;
    }

    public void setStguid(String stguid) {
        this.stguid = stguid;
    }

    public void setSguid(String sguid) {
        this.sguid = sguid;
    }

    public void setScensename(String scensename) {
        this.scensename = scensename;
    }

    public void setScenseaddress(String scenseaddress) {
        this.scenseaddress = scenseaddress;
    }

    public void setGtguid(String gtguid) {
        this.gtguid = gtguid;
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

    /**
     * The Date is stored by reference, so a caller that later mutates the same Date object also
     * changes this record.
     */
    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }

    public void setUpdatedate(Date updatedate) {
        this.updatedate = updatedate;
    }
}
