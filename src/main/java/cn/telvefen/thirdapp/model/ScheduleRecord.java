/*
 * Read-only data holder: all fields are set through one long positional constructor, and the class
 * has getters but no setters. A record built with the no-argument constructor therefore keeps
 * every field null. getRemark is the only getter with a different name from its field.
 */
package cn.telvefen.thirdapp.model;

import java.util.Date;

public class ScheduleRecord {
    private String code;

    private String name;

    /**
     * enabled, visible, active, pinned, reviewed and deleted are boxed Booleans, so using a null
     * one in a condition throws NullPointerException on unboxing.
     */
    private Boolean enabled;

    /**
     * level, type and priority are nullable Bytes with no range check.
     */
    private Byte level;

    private String description;

    private Byte type;

    private String category;

    private Byte priority;

    private String label;

    private String url;

    private String imageUrl;

    private String iconUrl;

    private String channel;

    private String source;

    private String owner;

    private String region;

    private String tag;

    private String note;

    private Boolean visible;

    private Boolean active;

    /**
     * Date fields are stored and returned as the same objects, so changing a returned Date changes
     * this record.
     */
    private Date startTime;

    private Date endTime;

    private Date publishTime;

    private String title;

    private String subtitle;

    private String body;

    private Date expireTime;

    private Boolean pinned;

    private String link;

    private String author;

    private String editor;

    private Date reviewTime;

    private Boolean reviewed;

    private String reviewer;

    private String comment;

    private String reason;

    private Date deadline;

    private Boolean deleted;

    private Date createTime;

    private Date updateTime;

    /**
     * ext1 to ext4 are plain strings, and ext4 is also what getRemark returns.
     */
    private String ext1;

    private String ext2;

    private String ext3;

    private String ext4;

    public ScheduleRecord() {
    }

    /**
     * The 44 arguments are positional in field order. Many adjacent ones share String, Date or
     * Boolean types, so a misplaced argument compiles and fills the wrong field.
     */
    public ScheduleRecord(String code, String name, Boolean enabled, Byte level, String description, Byte type, String category, Byte priority, String label, String url, String imageUrl, String iconUrl, String channel, String source, String owner, String region, String tag, String note, Boolean visible, Boolean active, Date startTime, Date endTime, Date publishTime, String title, String subtitle, String body, Date expireTime, Boolean pinned, String link, String author, String editor, Date reviewTime, Boolean reviewed, String reviewer, String comment, String reason, Date deadline, Boolean deleted, Date createTime, Date updateTime, String ext1, String ext2, String ext3, String ext4) {
        this.code = code;

        this.name = name;

        this.enabled = enabled;

        this.level = level;

        this.description = description;

        this.type = type;

        this.category = category;

        this.priority = priority;

        this.label = label;

        this.url = url;

        this.imageUrl = imageUrl;

        this.iconUrl = iconUrl;

        this.channel = channel;

        this.source = source;

        this.owner = owner;

        this.region = region;

        this.tag = tag;

        this.note = note;

        this.visible = visible;

        this.active = active;

        this.startTime = startTime;

        this.endTime = endTime;

        this.publishTime = publishTime;

        this.title = title;

        this.subtitle = subtitle;

        this.body = body;

        this.expireTime = expireTime;

        this.pinned = pinned;

        this.link = link;

        this.author = author;

        this.editor = editor;

        this.reviewTime = reviewTime;

        this.reviewed = reviewed;

        this.reviewer = reviewer;

        this.comment = comment;

        this.reason = reason;

        this.deadline = deadline;

        this.deleted = deleted;

        this.createTime = createTime;

        this.updateTime = updateTime;

        this.ext1 = ext1;

        this.ext2 = ext2;

        this.ext3 = ext3;

        this.ext4 = ext4;

    }

    public Date getExpireTime() {
        return expireTime;
    }

    public Boolean getPinned() {
        return pinned;
    }

    public String getLink() {
        return link;
    }

    public String getAuthor() {
        return author;
    }

    public String getEditor() {
        return editor;
    }

    public Date getReviewTime() {
        return reviewTime;
    }

    public Boolean getReviewed() {
        return reviewed;
    }

    public String getReviewer() {
        return reviewer;
    }

    public String getComment() {
        return comment;
    }

    public String getReason() {
        return reason;
    }

    public Date getDeadline() {
        return deadline;
    }

    /**
     * Returns the stored flag as is; null means it was never given, which is not the same as
     * false.
     */
    public Boolean getDeleted() {
        return deleted;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getExt1() {
        return ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public String getExt3() {
        return ext3;
    }

    /**
     * getExt4 and getRemark read the same field, so they always agree.
     */
    public String getExt4() {
        return ext4;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Byte getLevel() {
        return level;
    }

    public String getDescription() {
        return description;
    }

    public Byte getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public Byte getPriority() {
        return priority;
    }

    public String getLabel() {
        return label;
    }

    /**
     * url, imageUrl, iconUrl and link are plain Strings with no format check.
     */
    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getChannel() {
        return channel;
    }

    public String getSource() {
        return source;
    }

    public String getOwner() {
        return owner;
    }

    public String getRegion() {
        return region;
    }

    public String getTag() {
        return tag;
    }

    public String getNote() {
        return note;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Boolean getActive() {
        return active;
    }

    public Date getStartTime() {
        return startTime;
    }

    /**
     * startTime, endTime, deadline and expireTime are never compared with each other, so any order
     * is accepted.
     */
    public Date getEndTime() {
        return endTime;
    }

    public Date getPublishTime() {
        return publishTime;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBody() {
        return body;
    }

    // The names the DAO calls, for the columns above.
    public String getRemark() {
        // Delegates to getExt4, so this returns the constructor's last argument.
        return getExt4();
    }
}
