/*
 * Carries one change-advice row whose thirteen fields are set only by the full constructor and
 * read back through getters, as the class has no setters. An instance made with the no-argument
 * constructor keeps every field null, since nothing in the class assigns them later.
 */
package cn.telvefen.thirdapp.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 整改建议（表 CHANGE_ADVICE 的一行）
 */
public class ChangeAdvice implements Serializable {

    private String adGuid;
    private String adName;
    private String adProblemtypeguid;
    private String adProblemtypename;
    private String adUserguid;
    private String adUsername;
    private String adRealname;
    private Date adCreatedate;
    private Date adUpdatedate;
    private String adExtension1;
    private String adExtension2;
    private String adExtension3;
    private String adRemark;

    public ChangeAdvice() {
    }

    /**
     * Arguments are positional and eleven of the thirteen are String, so swapping two of them
     * still compiles; keep the order of the fields above, ending with the three extension strings
     * and then the remark.
     */
    public ChangeAdvice(String adGuid, String adName, String adProblemtypeguid, String adProblemtypename, String adUserguid, String adUsername, String adRealname, Date adCreatedate, Date adUpdatedate, String adExtension1, String adExtension2, String adExtension3, String adRemark) {
        this.adGuid = adGuid;
        this.adName = adName;
        this.adProblemtypeguid = adProblemtypeguid;
        this.adProblemtypename = adProblemtypename;
        this.adUserguid = adUserguid;
        this.adUsername = adUsername;
        this.adRealname = adRealname;
        this.adCreatedate = adCreatedate;
        this.adUpdatedate = adUpdatedate;
        this.adExtension1 = adExtension1;
        this.adExtension2 = adExtension2;
        this.adExtension3 = adExtension3;
        this.adRemark = adRemark;
    }

    public String getAdGuid() {
        return adGuid;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdProblemtypeguid() {
        return adProblemtypeguid;
    }

    public String getAdProblemtypename() {
        return adProblemtypename;
    }

    public String getAdUserguid() {
        return adUserguid;
    }

    public String getAdUsername() {
        return adUsername;
    }

    public String getAdRealname() {
        return adRealname;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller that changes it also changes this
     * row's creation date; the same holds for getAdUpdatedate below.
     */
    public Date getAdCreatedate() {
        return adCreatedate;
    }

    public Date getAdUpdatedate() {
        return adUpdatedate;
    }

    public String getAdExtension1() {
        return adExtension1;
    }

    public String getAdExtension2() {
        return adExtension2;
    }

    public String getAdExtension3() {
        return adExtension3;
    }

    public String getAdRemark() {
        return adRemark;
    }
}
