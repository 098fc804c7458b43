/*
 * Holds one province row (id, code, name), and only the id can be changed after construction.
 * getId and getCode are aliases that return provinceId and provinceCode through the plain getters.
 */
package cn.telvefen.thirdapp.model;

import java.io.Serializable;

/**
 * 省（表 PROVINCE 的一行）
 */
public class Province implements Serializable {

    /**
     * The id is a boxed Long, so it may be null; unboxing it to long then throws
     * NullPointerException.
     */
    private Long provinceId;
    private String provinceCode;
    private String provinceName;

    public Province() {
    }

    public Province(Long provinceId, String provinceCode, String provinceName) {
        this.provinceId = provinceId;
        this.provinceCode = provinceCode;
        this.provinceName = provinceName;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    // The names the screens call, for the columns above.
    public Long getId() {
        // getId goes through getProvinceId, so an override of the plain getter also changes this
        // alias.
        return getProvinceId();
    }

    public String getCode() {
        return getProvinceCode();
    }
}
