/*
 * Carries one change-effect row laid out field for field like ChangeAdvice: the full constructor
 * sets all thirteen fields and the getters only read them, with no setters in the class. A row
 * built with the no-argument constructor has every field null, and nothing in the class can fill
 * it afterwards.
 */
package cn.telvefen.thirdapp.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 整改效果（表 CHANGE_EFFECT 的一行）
 */
public class ChangeEffect implements Serializable {

    private String efGuid;
    private String efName;
    private String efProblemtypeguid;
    private String efProblemtypename;
    private String efUserguid;
    private String efUsername;
    private String efRealname;
    private Date efCreatedate;
    private Date efUpdatedate;
    private String efExtension1;
    private String efExtension2;
    private String efExtension3;
    private String efRemark;

    public ChangeEffect() {
    }

    /**
     * Eleven of the thirteen arguments are String and none is named at the call site, so callers
     * must pass them in field order; a swapped pair such as efUsername and efRealname compiles and
     * is stored without complaint.
     */
    public ChangeEffect(String efGuid, String efName, String efProblemtypeguid, String efProblemtypename, String efUserguid, String efUsername, String efRealname, Date efCreatedate, Date efUpdatedate, String efExtension1, String efExtension2, String efExtension3, String efRemark) {
        this.efGuid = efGuid;
        this.efName = efName;
        this.efProblemtypeguid = efProblemtypeguid;
        this.efProblemtypename = efProblemtypename;
        this.efUserguid = efUserguid;
        this.efUsername = efUsername;
        this.efRealname = efRealname;
        this.efCreatedate = efCreatedate;
        this.efUpdatedate = efUpdatedate;
        this.efExtension1 = efExtension1;
        this.efExtension2 = efExtension2;
        this.efExtension3 = efExtension3;
        this.efRemark = efRemark;
    }

    public String getEfGuid() {
        return efGuid;
    }

    public String getEfName() {
        return efName;
    }

    public String getEfProblemtypeguid() {
        return efProblemtypeguid;
    }

    public String getEfProblemtypename() {
        return efProblemtypename;
    }

    public String getEfUserguid() {
        return efUserguid;
    }

    public String getEfUsername() {
        return efUsername;
    }

    public String getEfRealname() {
        return efRealname;
    }

    /**
     * Hands out the stored Date rather than a copy, so changing the returned object changes this
     * row's creation date; getEfUpdatedate behaves the same way.
     */
    public Date getEfCreatedate() {
        return efCreatedate;
    }

    public Date getEfUpdatedate() {
        return efUpdatedate;
    }

    public String getEfExtension1() {
        return efExtension1;
    }

    public String getEfExtension2() {
        return efExtension2;
    }

    public String getEfExtension3() {
        return efExtension3;
    }

    public String getEfRemark() {
        return efRemark;
    }
}
