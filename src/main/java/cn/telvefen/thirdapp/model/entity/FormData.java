/*
 * Collects eleven String fields of a form, each written only through a setter; the class offers no
 * getters. Eleven alias setters at the end forward one-to-one to those setters under region and
 * scene names. As a result, every field can be written under exactly two names, and the later call
 * wins.
 */
package cn.telvefen.thirdapp.model.entity;

/**
 * 表单数据填写内容
 */
public class FormData {

    private String firstName; // 名称
    private String lastName; // 姓名
    private String company; // 公司
    private String position; // 职位
    private String mobile; // 手机号
    private String fax; // 传真
    private String zipCode; // 邮编
    private String province; // 省/直辖市
    private String city; // 市
    private String detail; // 详细地址
    private String remark; // 其他留言说明

    /**
     * 设置名称
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * 设置姓名
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * 设置公司
     */
    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * 设置职位
     */
    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * 设置手机号
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * 设置传真
     */
    public void setFax(String fax) {
        this.fax = fax;
    }

    /**
     * 设置邮编
     */
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * 设置省份
     */
    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * 设置城市
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 设置详细地址
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * 设置其他留言
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    // The names the screens call, for the columns above.
    public void setProvinceCode(String firstName) {
        // Stores its argument in firstName.
        setFirstName(firstName);
    }

    /**
     * Stores its argument in lastName.
     */
    public void setProvinceName(String lastName) {
        setLastName(lastName);
    }

    /**
     * Stores its argument in remark.
     */
    public void setSceneType(String remark) {
        setRemark(remark);
    }

    /**
     * Takes a String, not a Date, and stores it in city.
     */
    public void setStartTime(String city) {
        setCity(city);
    }

    /**
     * Also takes a String and stores it in detail.
     */
    public void setEndTime(String detail) {
        setDetail(detail);
    }

    /**
     * Stores its argument in company.
     */
    public void setCityCode(String company) {
        setCompany(company);
    }

    /**
     * Stores its argument in position.
     */
    public void setCityName(String position) {
        setPosition(position);
    }

    /**
     * Stores its argument in mobile.
     */
    public void setDistrictCode(String mobile) {
        setMobile(mobile);
    }

    /**
     * Stores its argument in fax.
     */
    public void setDistrictName(String fax) {
        setFax(fax);
    }

    /**
     * Stores its argument in zipCode.
     */
    public void setTownCode(String zipCode) {
        setZipCode(zipCode);
    }

    /**
     * Stores its argument in province.
     */
    public void setTownName(String province) {
        setProvince(province);
    }
}
