/*
 * Holds the fields of one problem record as plain values with getters and setters and no logic or
 * validation. Every field starts at null or 0 until set.
 */
package cn.telvefen.thirdapp.util;

public class ProblemInfo {

    private String name;
    private String code;
    private int count;
    private String title;
    private int sequence;
    private String desc;
    private String remark;
    /**
     * Stores url and image as separate strings; setting one never changes the other.
     */
    private String url;
    private String date;
    private int level;
    private int flag;
    private String image;

    public String getName() {
        return name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setSequence(int seq) {
        this.sequence = seq;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Stores the describe argument into desc, which getDesc returns.
     */
    public void setDesc(String describe) {
        this.desc = describe;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getFlag() {
        return flag;
    }
}
