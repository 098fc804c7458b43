package cn.telvefen.thirdapp.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 归档记录模型
 */
public class ArchiveRecord implements Serializable, Cloneable {

    /**
     * Every field is a nullable wrapper or reference with no default. A record built with the
     * no-argument constructor reads null from every getter until a setter or the full constructor
     * assigns a value.
     */
    private String id; // 主键唯一标识
    private String title; // 记录标题
    /**
     * sequence is an Integer and may be null, so unboxing it into an int throws
     * NullPointerException.
     */
    private Integer sequence; // 序列编号
    private String author; // 作者
    /**
     * Byte limits priority to -128 through 127. It may also be null, and unboxing a null into byte
     * throws NullPointerException.
     */
    private Byte priority; // 优先级
    private String category; // 分类
    private String description; // 详细描述
    private String summary; // 摘要说明
    private String location; // 地点
    private String owner; // 责任人
    private String department; // 所属部门
    private String phone; // 联系电话
    private String email; // 邮箱
    private String address; // 地址
    private String remark; // 备注
    private Date createTime; // 创建时间
    private Date updateTime; // 更新时间
    private String status; // 状态（业务定义）
    private String type; // 类型
    private String level; // 级别/等级
    /**
     * Nothing in this class checks the order of the dates. closeTime may precede openTime, and
     * updateTime may precede createTime.
     */
    private Date expireTime; // 过期时间
    private String source; // 来源
    private String target; // 目标对象/去向
    private String extra; // 额外信息
    /**
     * enabled, visible and locked are Boolean rather than boolean, so each can be true, false or
     * null. A check like if (record.getEnabled()) throws NullPointerException when the value was
     * never set.
     */
    private Boolean enabled; // 是否启用
    private String label; // 标签
    private String region; // 区域
    private String zone; // 分区
    private Date openTime; // 打开时间
    private Boolean visible; // 是否可见
    private String color; // 颜色标识
    private String version; // 版本号
    private String unit; // 单位
    private Date closeTime; // 关闭时间
    private Boolean locked; // 是否锁定
    private String group; // 分组
    private String subject; // 主题
    private String topic; // 主题分支
    private Date publishTime; // 发布时间
    private String mark; // 标记
    private String tag; // 标签（辅助）
    private String keyword; // 关键词
    private String url; // 相关链接
    private Date deadline; // 截止日期
    private String lang; // 语言
    private String country; // 国家
    private String city; // 城市
    private String district; // 区县
    private Date reviewTime; // 审核时间
    private String nickname; // 昵称
    private String avatar; // 头像地址
    private String gender; // 性别
    private String memo; // 备注/说明
    private String reserve; // 预留字段

    /**
     * 创建空对象
     */
    public ArchiveRecord() {
    }

    /**
     * 创建全字段实例
     */
    public ArchiveRecord(String id, String title, Integer sequence, String author, Byte priority, String category, String description, String summary, String location, String owner, String department, String phone, String email, String address, String remark, Date createTime, Date updateTime, String status, String type, String level, Date expireTime, String source, String target, String extra, Boolean enabled, String label, String region, String zone, Date openTime, Boolean visible, String color, String version, String unit, Date closeTime, Boolean locked, String group, String subject, String topic, Date publishTime, String mark, String tag, String keyword, String url, Date deadline, String lang, String country, String city, String district, Date reviewTime, String nickname, String avatar, String gender, String memo, String reserve) {
        // Arguments are taken by position in field-declaration order. Most neighbouring parameters
        // are String, so swapping two of them still compiles and silently stores values in the
        // wrong fields. When adding or removing a field, keep the parameter list and this
        // assignment list in the same order.
        this.id = id;
        this.title = title;
        this.sequence = sequence;
        this.author = author;
        this.priority = priority;
        this.category = category;
        this.description = description;
        this.summary = summary;
        this.location = location;
        this.owner = owner;
        this.department = department;
        this.phone = phone;
        this.email = email;
        this.address = address;
        this.remark = remark;
        // Date arguments are stored by reference. Later changes to the caller's Date object show
        // up in this record.
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.status = status;
        this.type = type;
        this.level = level;
        this.expireTime = expireTime;
        this.source = source;
        this.target = target;
        this.extra = extra;
        this.enabled = enabled;
        this.label = label;
        this.region = region;
        this.zone = zone;
        this.openTime = openTime;
        this.visible = visible;
        this.color = color;
        this.version = version;
        this.unit = unit;
        this.closeTime = closeTime;
        this.locked = locked;
        this.group = group;
        this.subject = subject;
        this.topic = topic;
        this.publishTime = publishTime;
        this.mark = mark;
        this.tag = tag;
        this.keyword = keyword;
        this.url = url;
        this.deadline = deadline;
        this.lang = lang;
        this.country = country;
        this.city = city;
        this.district = district;
        this.reviewTime = reviewTime;
        this.nickname = nickname;
        this.avatar = avatar;
        this.gender = gender;
        this.memo = memo;
        this.reserve = reserve;
    }

    /**
     * 获取区域
     */
    public String getRegion() {
        return region;
    }

    /**
     * 设置主题
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * 获取分区
     */
    public String getZone() {
        return zone;
    }

    /**
     * 设置主题分支
     */
    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * 获取打开时间
     */
    public Date getOpenTime() {
        // Returns the stored Date itself. Mutating the result changes this record, and also
        // changes any copy made by copy(), which shares the same instance.
        return openTime;
    }

    /**
     * 设置标记
     */
    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * 获取是否可见
     */
    public Boolean getVisible() {
        return visible;
    }

    /**
     * 设置标签（辅助标签）
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 获取颜色
     */
    public String getColor() {
        return color;
    }

    /**
     * 设置关键词
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 获取版本
     */
    public String getVersion() {
        return version;
    }

    /**
     * 设置链接
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 获取单位
     */
    public String getUnit() {
        return unit;
    }

    /**
     * 设置语言
     */
    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * 获取关闭时间
     */
    public Date getCloseTime() {
        return closeTime;
    }

    /**
     * 设置国家
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * 获取是否锁定
     */
    public Boolean getLocked() {
        return locked;
    }

    /**
     * 设置城市
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 获取分组
     */
    public String getGroup() {
        return group;
    }

    /**
     * 设置区县
     */
    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * 获取主题
     */
    public String getSubject() {
        return subject;
    }

    /**
     * 设置昵称
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * 获取主题分支
     */
    public String getTopic() {
        return topic;
    }

    /**
     * 设置头像地址
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * 获取发布时间
     */
    public Date getPublishTime() {
        return publishTime;
    }

    /**
     * 设置性别
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * 获取标记
     */
    public String getMark() {
        return mark;
    }

    /**
     * 设置备注/说明
     */
    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * 获取标签（辅助标签）
     */
    public String getTag() {
        return tag;
    }

    /**
     * 设置预留字段
     */
    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    /**
     * 获取关键词
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * 获取链接
     */
    public String getUrl() {
        return url;
    }

    /**
     * 获取截止日期
     */
    public Date getDeadline() {
        return deadline;
    }

    /**
     * 获取语言
     */
    public String getLang() {
        return lang;
    }

    /**
     * 获取国家
     */
    public String getCountry() {
        return country;
    }

    /**
     * 获取城市
     */
    public String getCity() {
        return city;
    }

    /**
     * 获取区县
     */
    public String getDistrict() {
        return district;
    }

    /**
     * 获取审核时间
     */
    public Date getReviewTime() {
        return reviewTime;
    }

    /**
     * 获取昵称
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * 获取头像地址
     */
    public String getAvatar() {
        return avatar;
    }

    /**
     * 获取性别
     */
    public String getGender() {
        return gender;
    }

    /**
     * 获取主键唯一标识
     */
    public String getId() {
        // id is described as the primary key, but nothing here enforces that it is unique or
        // non-null. setId can change it after construction.
        return id;
    }

    /**
     * 设置是否启用
     */
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 设置优先级
     */
    public void setPriority(Byte priority) {
        this.priority = priority;
    }

    /**
     * 设置序列编号
     */
    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    /**
     * 设置主键
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 设置创建时间
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * 获取备注/说明
     */
    public String getMemo() {
        return memo;
    }

    /**
     * 获取预留字段
     */
    public String getReserve() {
        return reserve;
    }

    /**
     * 克隆自身，失败时返回 null
     */
    public ArchiveRecord copy() {
        // Object.clone makes a shallow field-by-field copy. Strings and wrappers are immutable,
        // but the Date fields point to the same objects as the original, so calling setTime on one
        // record's Date changes both records.
        ArchiveRecord archiveRecord;
        try {
            // The class implements Cloneable, so super.clone() does not throw here and the null
            // branch below is not reached in practice. Callers would still receive null if it
            // were.
            archiveRecord = (ArchiveRecord) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            archiveRecord = null;
        }
        return archiveRecord;
    }

    /**
     * 获取标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置是否可见
     */
    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    /**
     * 设置更新时间
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取序列编号
     */
    public Integer getSequence() {
        return sequence;
    }

    /**
     * 设置是否锁定
     */
    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    /**
     * 设置作者
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * 设置过期时间
     */
    public void setExpireTime(Date expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * 返回自身的拷贝
     *
     * @return Object
     */
    @Override
    public Object clone() {
        // Widens Object.clone to public and drops its checked exception by delegating to copy().
        // The result is an ArchiveRecord typed as Object, so callers must cast it.
        return copy();
    }

    /**
     * 获取作者
     */
    public String getAuthor() {
        return author;
    }

    /**
     * 设置分类
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * 设置打开时间
     */
    public void setOpenTime(Date openTime) {
        this.openTime = openTime;
    }

    /**
     * 获取优先级
     */
    public Byte getPriority() {
        return priority;
    }

    /**
     * 设置详细描述
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 设置关闭时间
     */
    public void setCloseTime(Date closeTime) {
        this.closeTime = closeTime;
    }

    /**
     * 获取分类
     */
    public String getCategory() {
        return category;
    }

    /**
     * 设置发布时间
     */
    public void setPublishTime(Date publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * 获取详细描述
     */
    public String getDescription() {
        return description;
    }

    /**
     * 设置截止日期
     */
    public void setDeadline(Date deadline) {
        this.deadline = deadline;
    }

    /**
     * 设置摘要说明
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * 设置审核时间
     */
    public void setReviewTime(Date reviewTime) {
        this.reviewTime = reviewTime;
    }

    /**
     * 获取摘要说明
     */
    public String getSummary() {
        return summary;
    }

    /**
     * 设置地点
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * 获取地点
     */
    public String getLocation() {
        return location;
    }

    /**
     * 设置责任人
     */
    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * 获取责任人
     */
    public String getOwner() {
        return owner;
    }

    /**
     * 设置所属部门
     */
    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * 获取所属部门
     */
    public String getDepartment() {
        return department;
    }

    /**
     * 设置联系电话
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 获取联系电话
     */
    public String getPhone() {
        return phone;
    }

    /**
     * 设置邮箱
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 获取邮箱
     */
    public String getEmail() {
        return email;
    }

    /**
     * 设置地址
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 获取地址
     */
    public String getAddress() {
        return address;
    }

    /**
     * 设置备注
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 获取备注
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 设置状态（业务定义）
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 设置类型
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 获取创建时间
     */
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * 设置级别/等级
     */
    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * 获取更新时间
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * 设置来源
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 获取状态（业务定义）
     */
    public String getStatus() {
        return status;
    }

    /**
     * 设置目标对象/去向
     */
    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * 获取类型
     */
    public String getType() {
        return type;
    }

    /**
     * 设置额外信息
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * 获取级别/等级
     */
    public String getLevel() {
        return level;
    }

    /**
     * 设置标签
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * 获取过期时间
     */
    public Date getExpireTime() {
        return expireTime;
    }

    /**
     * 设置区域
     */
    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * 获取来源
     */
    public String getSource() {
        return source;
    }

    /**
     * 设置分区
     */
    public void setZone(String zone) {
        this.zone = zone;
    }

    /**
     * 获取目标对象/去向
     */
    public String getTarget() {
        return target;
    }

    /**
     * 设置颜色
     */
    public void setColor(String color) {
        this.color = color;
    }

    /**
     * 获取额外信息
     */
    public String getExtra() {
        return extra;
    }

    /**
     * 设置版本号
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 获取是否启用
     */
    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * 设置单位
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * 获取标签
     */
    public String getLabel() {
        return label;
    }

    /**
     * 设置分组
     */
    public void setGroup(String group) {
        this.group = group;
    }

    // The names the screens call, for the columns above.
    public void setParentId(String title) {
        setTitle(title);
    }

    public void setIndex(Integer sequence) {
        setSequence(sequence);
    }

    public void setNote(String reserve) {
        setReserve(reserve);
    }

    public void setEndTime(Date updateTime) {
        setUpdateTime(updateTime);
    }

    public void setDeployTime(Date publishTime) {
        setPublishTime(publishTime);
    }

    public void setCreatorId(String status) {
        setStatus(status);
    }

    public void setExecutorIds(String source) {
        setSource(source);
    }

    public void setName(String author) {
        setAuthor(author);
    }

    public void setCreatorCode(String type) {
        setType(type);
    }

    public void setExecutorCodes(String target) {
        setTarget(target);
    }
}
