/*
 * Holds display and review attributes of one status entry: titles, texts, flags, ranking numbers,
 * timestamps and a return reason. Each setter stores its argument as given. With only the default
 * constructor, every reference field starts null and active starts false. Only nine fields
 * (active, title, caption, link, rank, score, preview, category and reason) also have getters.
 */
package cn.telvefen.thirdapp.model.entity;

import java.util.Date;

/**
 * 状态记录模型
 */
public class StatusRecord {

    /**
     * Primitive boolean, unlike the Boolean flags below: it cannot hold null and reads false until
     * setActive(true).
     */
    private boolean active; // 是否激活
    private String title; // 标题
    private String subtitle; // 副标题
    /**
     * hidden and pinned are boxed and start null, so null means never set rather than false.
     */
    private Boolean hidden; // 是否隐藏
    private String caption; // 标题说明
    private String note; // 备注
    private Boolean pinned; // 是否置顶
    private String link; // 外部链接
    private String image; // 图片地址
    /**
     * rank and score are boxed Integers; on a fresh object getRank and getScore return null, and
     * unboxing that throws NullPointerException.
     */
    private Integer rank; // 排名
    private Integer score; // 评分
    /**
     * grade and weight are Bytes, so any stored value lies in -128..127.
     */
    private Byte grade; // 评分等级
    private Byte weight; // 权重
    private String preview; // 预览文本
    private String body; // 正文内容
    private String footer; // 页脚内容
    private String header; // 页眉内容
    /**
     * Dates passed to the setters are kept by reference, so later changes to that Date show up
     * here.
     */
    private Date createdAt; // 创建时间
    private Date updatedAt; // 更新时间
    private String category; // 分类
    private String reason; // 退回原因
    private String comment; // 评论

    /**
     * 设置是否隐藏
     */
    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * 设置等级
     */
    public void setGrade(Byte grade) {
        this.grade = grade;
    }

    /**
     * 设置排名
     */
    public void setRank(Integer rank) {
        this.rank = rank;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置创建时间
     */
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * 设置是否激活
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * 获取是否激活
     */
    public boolean getActive() {
        // Always returns a definite true or false, never null.
        return active;
    }

    /**
     * 获取标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置是否置顶
     */
    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    /**
     * 设置权重
     */
    public void setWeight(Byte weight) {
        this.weight = weight;
    }

    /**
     * 设置分数
     */
    public void setScore(Integer score) {
        this.score = score;
    }

    /**
     * 设置副标题
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * 设置更新时间
     */
    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * 获取标题说明
     */
    public String getCaption() {
        return caption;
    }

    /**
     * 设置标题说明
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * 获取链接
     */
    public String getLink() {
        return link;
    }

    /**
     * 设置备注
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * 获取排名
     */
    public Integer getRank() {
        // May return null when setRank was never called.
        return rank;
    }

    /**
     * 设置链接
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * 获取分数
     */
    public Integer getScore() {
        return score;
    }

    /**
     * 设置图片地址
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * 获取预览文本
     */
    public String getPreview() {
        return preview;
    }

    /**
     * 设置预览文本
     */
    public void setPreview(String preview) {
        this.preview = preview;
    }

    /**
     * 获取分类
     */
    public String getCategory() {
        return category;
    }

    /**
     * 设置正文内容
     */
    public void setBody(String body) {
        this.body = body;
    }

    /**
     * 获取退回原因
     */
    public String getReason() {
        // Returns null until setReason has been called.
        return reason;
    }

    /**
     * 设置页脚内容
     */
    public void setFooter(String footer) {
        this.footer = footer;
    }

    /**
     * 设置页眉内容
     */
    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * 设置分类
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * 设置退回原因
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * 设置评论
     */
    public void setComment(String comment) {
        this.comment = comment;
    }
}
