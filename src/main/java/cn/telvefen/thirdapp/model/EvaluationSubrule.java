/*
 * Holds one evaluation sub-rule row as an immutable-by-API value: the constructor fills all 22
 * fields and only getters are declared. The plain getters return each field unchanged. The block
 * of alias getters at the end re-exposes the same fields under other names by calling those plain
 * getters, so any later change to a plain getter also changes its aliases. Implements
 * Serializable, so every field type used here (String, Boolean, Integer, Byte, Date) must stay
 * serializable for instances to round-trip.
 */
package cn.telvefen.thirdapp.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 评估子规则（表 EVALUATIONSUBRULE 的一行）
 */
public class EvaluationSubrule implements Serializable {

    private String guid;
    private String erguid;
    /**
     * A boxed Boolean, so it has three states (true, false, null); unboxing a null value into a
     * primitive boolean throws NullPointerException.
     */
    private Boolean ertype;
    private String fatherid;
    private String fathername;
    private Boolean usedanalyse;
    private String itemname;
    private String itemdescription;
    /**
     * minscore and maxscore are separate boxed Integers, and the class does not check that
     * minscore is at most maxscore. Comparing them with < unboxes both, which throws
     * NullPointerException if either is null.
     */
    private Integer minscore;
    private Integer maxscore;
    /**
     * Byte holds only -128 to 127, so a display id or level of, say, 200 cannot be stored in these
     * two fields.
     */
    private Byte displayid;
    private Byte displaylevel;
    private String defaultvalue;
    /**
     * These three columns are kept as single Strings; any list structure inside them is not parsed
     * or split by this class.
     */
    private String problemlist;
    private String gitlist;
    private String devicelist;
    private Date createdate;
    private Date updatedate;
    private String extension1;
    private String extension2;
    private String extension3;
    private String remark;

    public EvaluationSubrule() {
    }

    /**
     * Arguments are positional and many neighbours share a type (for example fatherid and
     * fathername, or the three list Strings), so swapping two of them still compiles. Because no
     * setters are declared, this constructor is the only place in the class that assigns the
     * fields.
     */
    public EvaluationSubrule(String guid, String erguid, Boolean ertype, String fatherid, String fathername, Boolean usedanalyse, String itemname, String itemdescription, Integer minscore, Integer maxscore, Byte displayid, Byte displaylevel, String defaultvalue, String problemlist, String gitlist, String devicelist, Date createdate, Date updatedate, String extension1, String extension2, String extension3, String remark) {
        this.guid = guid;
        this.erguid = erguid;
        this.ertype = ertype;
        this.fatherid = fatherid;
        this.fathername = fathername;
        this.usedanalyse = usedanalyse;
        this.itemname = itemname;
        this.itemdescription = itemdescription;
        this.minscore = minscore;
        this.maxscore = maxscore;
        this.displayid = displayid;
        this.displaylevel = displaylevel;
        this.defaultvalue = defaultvalue;
        this.problemlist = problemlist;
        this.gitlist = gitlist;
        this.devicelist = devicelist;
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

    public String getErguid() {
        return erguid;
    }

    public Boolean getErtype() {
        return ertype;
    }

    public String getFatherid() {
        return fatherid;
    }

    public String getFathername() {
        return fathername;
    }

    public Boolean getUsedanalyse() {
        return usedanalyse;
    }

    public String getItemname() {
        return itemname;
    }

    public String getItemdescription() {
        return itemdescription;
    }

    public Integer getMinscore() {
        return minscore;
    }

    public Integer getMaxscore() {
        return maxscore;
    }

    public Byte getDisplayid() {
        return displayid;
    }

    public Byte getDisplaylevel() {
        return displaylevel;
    }

    public String getDefaultvalue() {
        return defaultvalue;
    }

    public String getProblemlist() {
        return problemlist;
    }

    public String getGitlist() {
        return gitlist;
    }

    public String getDevicelist() {
        return devicelist;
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
     * Each alias below returns its value through the matching plain getter rather than the field,
     * e.g. getTitle yields guid and getSubtitle yields erguid.
     */
    public String getTitle() {
        return getGuid();
    }

    public String getSubtitle() {
        return getErguid();
    }

    public String getCaption() {
        return getFatherid();
    }

    public String getNote() {
        return getFathername();
    }

    public String getLink() {
        return getItemname();
    }

    public String getImage() {
        return getItemdescription();
    }

    /**
     * Two aliases share each score: getRank and getLevel both return minscore, and getScore and
     * getPoints both return maxscore. A minscore of 0 and maxscore of 10 therefore reads 0 from
     * getRank and getLevel and 10 from getScore and getPoints.
     */
    public Integer getRank() {
        return getMinscore();
    }

    public Integer getScore() {
        return getMaxscore();
    }

    public Integer getLevel() {
        return getMinscore();
    }

    public Integer getPoints() {
        return getMaxscore();
    }

    public Byte getGrade() {
        return getDisplayid();
    }

    public Byte getWeight() {
        return getDisplaylevel();
    }

    public String getPreview() {
        return getDefaultvalue();
    }

    public String getBody() {
        return getProblemlist();
    }

    public String getFooter() {
        return getGitlist();
    }

    public String getHeader() {
        return getDevicelist();
    }

    /**
     * The Date returned is the stored instance itself, so calling setTime on it changes this
     * object's createdate or updatedate.
     */
    public Date getCreatedAt() {
        return getCreatedate();
    }

    public Date getUpdatedAt() {
        return getUpdatedate();
    }

    /**
     * extension1 has no alias here; getReason reads extension2 and getComment reads extension3.
     */
    public String getReason() {
        return getExtension2();
    }

    public String getComment() {
        return getExtension3();
    }
}
