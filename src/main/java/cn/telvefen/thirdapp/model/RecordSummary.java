/*
 * Describes one stored file as 25 nullable columns: identity, storage location and server, content
 * hashes, ownership, counts, times and credentials. Every column has a getter, but only seventeen
 * have setters. alias, count, total, startTime, host, port, token and secret can be filled only
 * through the 25-argument constructor. Thirteen alias setters at the end forward to the column
 * setters under other names, so some columns can be written through two names and the later call
 * wins.
 */
package cn.telvefen.thirdapp.model;

import java.util.Date;

/**
 * 归档文件摘要模型
 */
public class RecordSummary {

    private String code; // 业务主键/编码
    private String name; // 文件名称
    private String alias; // 别名
    private String path; // 存储路径
    private String hash; // 哈希值
    /**
     * count and total are both boxed Integers with no setter, so after the no-argument constructor
     * they read null.
     */
    private Integer count; // 关联次数
    private String mime; // MIME 类型
    private String ext; // 扩展名
    /**
     * Size is kept as a String, so its unit and format are whatever the caller stored; parse it
     * before comparing or summing.
     */
    private String size; // 文件大小
    private String md5; // 文件 MD5 值
    private String fingerprint; // 指纹信息
    /**
     * Boxed Byte: null until set, otherwise a value in -128..127.
     */
    private Byte flag; // 标记位
    private String ownerName; // 所属人名称
    private String ownerId; // 所属人ID
    private Integer total; // 统计总数
    private Date startTime; // 业务开始时间
    private Date endTime; // 业务结束时间
    private Date modifiedTime; // 最后修改时间
    private String suffix; // 原文件后缀名
    private String prefix; // 自定义前缀
    private String route; // 存储路由/目录
    private String host; // 服务器主机地址
    /**
     * Port is a String here, so it must be parsed before being used as a number.
     */
    private String port; // 服务器端口
    /**
     * token and secret are plain Strings with no setter, returned unchanged by getToken and
     * getSecret.
     */
    private String token; // 安全密钥或凭证
    private String secret; // 安全密钥或凭证

    /**
     * 创建空对象
     */
    public RecordSummary() {
    }

    /**
     * 创建全字段实例
     */
    public RecordSummary(String code, String name, String alias, String path, String hash, Integer count, String mime, String ext, String size, String md5, String fingerprint, Byte flag, String ownerName, String ownerId, Integer total, Date startTime, Date endTime, Date modifiedTime, String suffix, String prefix, String route, String host, String port, String token, String secret) {
        // Assigns strictly by position; mime, ext, size, md5 and fingerprint are five Strings in a
        // row, as are route, host, port, token and secret, so swapped arguments compile unnoticed.
        this.code = code;
        this.name = name;
        this.alias = alias;
        this.path = path;
        this.hash = hash;
        this.count = count;
        this.mime = mime;
        this.ext = ext;
        this.size = size;
        this.md5 = md5;
        this.fingerprint = fingerprint;
        this.flag = flag;
        this.ownerName = ownerName;
        this.ownerId = ownerId;
        this.total = total;
        this.startTime = startTime;
        this.endTime = endTime;
        this.modifiedTime = modifiedTime;
        this.suffix = suffix;
        this.prefix = prefix;
        this.route = route;
        this.host = host;
        this.port = port;
        this.token = token;
        this.secret = secret;
    }

    /**
     * 获取编码
     */
    public String getCode() {
        return code;
    }

    /**
     * 设置标记位
     */
    public void setFlag(Byte flag) {
        this.flag = flag;
    }

    /**
     * 设置结束时间
     */
    public void setEndTime(Date endTime) {
        // Writes endTime itself, unlike the same-named alias in ArchiveRecord, which writes
        // updateTime.
        this.endTime = endTime;
    }

    /**
     * 设置业务主键
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 获取文件名称
     */
    public String getName() {
        return name;
    }

    /**
     * 设置最后修改时间
     */
    public void setModifiedTime(Date modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    /**
     * 设置文件名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取别名
     */
    public String getAlias() {
        return alias;
    }

    /**
     * 设置存储路径
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 获取存储路径
     */
    public String getPath() {
        return path;
    }

    /**
     * 设置哈希值
     */
    public void setHash(String hash) {
        this.hash = hash;
    }

    /**
     * 获取哈希值
     */
    public String getHash() {
        return hash;
    }

    /**
     * 设置MIME类型
     */
    public void setMime(String mime) {
        this.mime = mime;
    }

    /**
     * 获取关联次数
     */
    public Integer getCount() {
        return count;
    }

    /**
     * 设置扩展名
     */
    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * 获取MIME类型
     */
    public String getMime() {
        return mime;
    }

    /**
     * 设置文件大小
     */
    public void setSize(String size) {
        this.size = size;
    }

    /**
     * 获取扩展名
     */
    public String getExt() {
        return ext;
    }

    /**
     * 设置MD5值
     */
    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * 获取文件大小
     */
    public String getSize() {
        return size;
    }

    /**
     * 设置指纹信息
     */
    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    /**
     * 获取MD5值
     */
    public String getMd5() {
        return md5;
    }

    /**
     * 设置所有人名称
     */
    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * 获取指纹信息
     */
    public String getFingerprint() {
        return fingerprint;
    }

    /**
     * 设置所有人ID
     */
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * 获取标记位
     */
    public Byte getFlag() {
        return flag;
    }

    /**
     * 设置文件后缀
     */
    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * 获取所有人名称
     */
    public String getOwnerName() {
        return ownerName;
    }

    /**
     * 设置前缀
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * 获取所有人ID
     */
    public String getOwnerId() {
        return ownerId;
    }

    /**
     * 设置路由配置
     */
    public void setRoute(String route) {
        this.route = route;
    }

    /**
     * 获取统计总数
     */
    public Integer getTotal() {
        return total;
    }

    /**
     * 获取开始时间
     */
    public Date getStartTime() {
        return startTime;
    }

    /**
     * 获取结束时间
     */
    public Date getEndTime() {
        return endTime;
    }

    /**
     * 获取最后修改时间
     */
    public Date getModifiedTime() {
        return modifiedTime;
    }

    /**
     * 获取文件后缀
     */
    public String getSuffix() {
        return suffix;
    }

    /**
     * 获取前缀
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * 获取路由配置
     */
    public String getRoute() {
        return route;
    }

    /**
     * 获取主机地址
     */
    public String getHost() {
        return host;
    }

    /**
     * 获取端口号
     */
    public String getPort() {
        return port;
    }

    /**
     * 获取密钥令牌
     */
    public String getToken() {
        return token;
    }

    /**
     * 获取安全密钥
     */
    public String getSecret() {
        return secret;
    }

    // The names the screens call, for the columns above.
    public void setMethodCode(String mime) {
        // Writes mime.
        setMime(mime);
    }

    public void setMethodName(String ext) {
        // Writes ext.
        setExt(ext);
    }

    /**
     * Takes a Byte and stores it in flag.
     */
    public void setReasonCode(Byte flag) {
        setFlag(flag);
    }

    /**
     * Writes ownerName.
     */
    public void setReasonName(String ownerName) {
        setOwnerName(ownerName);
    }

    /**
     * Writes suffix.
     */
    public void setExecutorIds(String suffix) {
        setSuffix(suffix);
    }

    /**
     * Writes prefix.
     */
    public void setExecutorCodes(String prefix) {
        setPrefix(prefix);
    }

    /**
     * Writes route.
     */
    public void setExecutorNames(String route) {
        setRoute(route);
    }

    /**
     * Writes name, the same field as setName, so getName returns the last of the two calls.
     */
    public void setDayTaskId(String name) {
        setName(name);
    }

    /**
     * Writes path.
     */
    public void setSubTaskId(String path) {
        setPath(path);
    }

    /**
     * Writes hash.
     */
    public void setSubTaskName(String hash) {
        setHash(hash);
    }

    /**
     * Writes size.
     */
    public void setModifierId(String size) {
        setSize(size);
    }

    /**
     * Writes ownerId, not a separate description column.
     */
    public void setDescription(String ownerId) {
        setOwnerId(ownerId);
    }

    /**
     * Writes md5, so getMd5 returns this argument.
     */
    public void setModifierCode(String md5) {
        setMd5(md5);
    }
}
