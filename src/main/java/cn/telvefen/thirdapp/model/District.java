/*
 * Carries one district row: its own id, the ids of its province and city, a code, a name and a
 * station. The constructor sets all six fields; afterwards only districtid and districtname can
 * change, the name through either setter name. The camel-case getters below return the same values
 * as the lower-case ones.
 */
package cn.telvefen.thirdapp.model;

import java.io.Serializable;

/**
 * 区县（表 DISTRICT 的一行）
 */
public class District implements Serializable {

    private Long districtid;
    private Long provinceid;
    private Long cityid;
    private String districtcode;
    private String districtname;
    private String station;

    public District() {
    }

    public District(Long districtid, Long provinceid, Long cityid, String districtcode, String districtname, String station) {
        this.districtid = districtid;
        this.provinceid = provinceid;
        this.cityid = cityid;
        this.districtcode = districtcode;
        this.districtname = districtname;
        this.station = station;
    }

    public Long getDistrictid() {
        return districtid;
    }

    public void setDistrictid(Long districtid) {
        this.districtid = districtid;
    }

    public Long getProvinceid() {
        return provinceid;
    }

    public Long getCityid() {
        return cityid;
    }

    public String getDistrictcode() {
        return districtcode;
    }

    public String getDistrictname() {
        return districtname;
    }

    public String getStation() {
        return station;
    }

    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }

    // The names the screens call, for the columns above.
    public Long getId() {
        return getDistrictid();
    }

    public Long getCityId() {
        return getCityid();
    }

    public String getCode() {
        return getDistrictcode();
    }

    /**
     * Delegates to setDistrictname, so both setter names write the same field, and any check added
     * there applies to both.
     */
    public void setDistrictName(String districtname) {
        setDistrictname(districtname);
    }

    public String getDistrictCode() {
        return getDistrictcode();
    }

    public String getDistrictName() {
        return getDistrictname();
    }

    /**
     * Same value as getId and getDistrictid; all three read districtid.
     */
    public Long getDistrictId() {
        return getDistrictid();
    }
}
