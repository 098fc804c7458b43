/*
 * Carries one item row of ten fields, all set by the full constructor and only read afterwards,
 * since the class has no setters; getName adds a second name for the text column.
 */
package cn.telvefen.thirdapp.model;

import java.io.Serializable;

/**
 * 字典项（表 DOMAINITEM 的一行）
 */
public class DomainItem implements Serializable {

    private String guid;
    private String dcguid;
    private String catelogname;
    private String value;
    private String text;
    private Integer index;
    private String parentguid;
    private Boolean isenable;
    private String code;
    private String remark;

    public DomainItem() {
    }

    public DomainItem(String guid, String dcguid, String catelogname, String value, String text, Integer index, String parentguid, Boolean isenable, String code, String remark) {
        this.guid = guid;
        this.dcguid = dcguid;
        this.catelogname = catelogname;
        this.value = value;
        this.text = text;
        this.index = index;
        this.parentguid = parentguid;
        this.isenable = isenable;
        this.code = code;
        this.remark = remark;
    }

    public String getGuid() {
        return guid;
    }

    public String getDcguid() {
        return dcguid;
    }

    public String getCatelogname() {
        return catelogname;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public Integer getIndex() {
        return index;
    }

    public String getParentguid() {
        return parentguid;
    }

    /**
     * A boxed Boolean that is null on a no-argument instance, so unboxing it into a boolean throws
     * NullPointerException; the Integer index behaves the same.
     */
    public Boolean getIsenable() {
        return isenable;
    }

    public String getCode() {
        return code;
    }

    public String getRemark() {
        return remark;
    }

    // The names the screens call, for the columns above.
    public String getName() {
        // Returns text, so getName and getText always agree; there is no separate name field.
        return getText();
    }
}
