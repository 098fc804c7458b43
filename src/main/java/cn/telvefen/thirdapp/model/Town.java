/*
 * Holds one town row that refers to its district, city and province by Long ids. Only townid and
 * townname can be set after construction. The aliases at the end route through the plain
 * accessors. As a result, setName, setTownName and setTownname all write the same townname field,
 * and getTownCode and getCode both return towncode.
 */
package cn.telvefen.thirdapp.model;

import java.io.Serializable;

/**
 * 街道乡镇（表 TOWN 的一行）
 */
public class Town implements Serializable {

    private Long townid;
    /**
     * The parent ids are boxed Longs with no check that they agree with each other, e.g. that the
     * district belongs to the given city.
     */
    private Long districtid;
    private Long cityid;
    private Long provinceid;
    private String towncode;
    private String townname;
    private String station;

    public Town() {
    }

    public Town(Long townid, Long districtid, Long cityid, Long provinceid, String towncode, String townname, String station) {
        this.townid = townid;
        this.districtid = districtid;
        this.cityid = cityid;
        this.provinceid = provinceid;
        this.towncode = towncode;
        this.townname = townname;
        this.station = station;
    }

    public Long getTownid() {
        return townid;
    }

    public void setTownid(Long townid) {
        this.townid = townid;
    }

    public Long getDistrictid() {
        return districtid;
    }

    public Long getCityid() {
        return cityid;
    }

    public Long getProvinceid() {
        return provinceid;
    }

    public String getTowncode() {
        return towncode;
    }

    public String getTownname() {
        return townname;
    }

    public String getStation() {
        return station;
    }

    public void setTownname(String townname) {
        this.townname = townname;
    }

    // The names the screens call, for the columns above.
    public Long getDistrictId() {
        return getDistrictid();
    }

    public String getCode() {
        return getTowncode();
    }

    /**
     * setName and setTownName both delegate to setTownname, so all three store into townname and
     * getTownName and getTownname read it back.
     */
    public void setName(String townname) {
        setTownname(townname);
    }

    public void setTownName(String townname) {
        setTownname(townname);
    }

    /**
     * getTownCode differs from getTowncode only by the case of one letter, and both return
     * towncode.
     */
    public String getTownCode() {
        return getTowncode();
    }

    public String getTownName() {
        return getTownname();
    }
}
