/*
 * Carries one city row: the constructor sets all five fields, only cityId can change afterwards,
 * and a second set of getters exposes the same columns under camel-case names by calling the plain
 * getters.
 */
package cn.telvefen.thirdapp.model;

import java.io.Serializable;

/**
 * 市（表 CITY 的一行）
 */
public class City implements Serializable {

    private Long cityId;
    private Long pronvinceid;
    private String citycode;
    private String cityname;
    private String station;

    public City() {
    }

    public City(Long cityId, Long pronvinceid, String citycode, String cityname, String station) {
        this.cityId = cityId;
        this.pronvinceid = pronvinceid;
        this.citycode = citycode;
        this.cityname = cityname;
        this.station = station;
    }

    public Long getCityId() {
        return cityId;
    }

    /**
     * The only setter in the class; the other four fields stay as the constructor left them.
     */
    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public Long getPronvinceid() {
        return pronvinceid;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getCityname() {
        return cityname;
    }

    public String getStation() {
        return station;
    }

    // The names the screens call, for the columns above.
    public Long getId() {
        return getCityId();
    }

    public Long getProvinceId() {
        return getPronvinceid();
    }

    /**
     * Both getCode and getCityCode return citycode, so either name reads the same column.
     */
    public String getCode() {
        return getCitycode();
    }

    public String getCityCode() {
        return getCitycode();
    }

    public String getCityName() {
        return getCityname();
    }
}
