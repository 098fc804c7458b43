/*
 * Plain data holder for a media record, filled through a long positional constructor or through
 * individual setters. A second set of getters exposes the same fields under other names. Each one
 * delegates to the field's own getter, so both names always return the same value. The class only
 * stores and returns references.
 */
package cn.telvefen.thirdapp.model;

import java.util.Date;

public class MediaRecord {
    /**
     * id has a getter and a setter but no alias getter.
     */
    private String id;

    private String title;

    private String content;

    private String fileName;

    /**
     * mediaType, uploadStatus and sortOrder are boxed Bytes and may be null; getScensetypeid,
     * getSubscensetypeid and getErtype return them unchanged.
     */
    private Byte mediaType;

    private String filePath;

    private Byte uploadStatus;

    private String remark;

    private Byte sortOrder;

    private String ownerId;

    private String ownerName;

    private String createdBy;

    /**
     * createdTime and updatedTime are plain Strings that are never parsed, and they are separate
     * from the Date fields createDate and modifyDate.
     */
    private String createdTime;

    private String updatedBy;

    private String updatedTime;

    private String deviceId;

    private String deviceName;

    private String appVersion;

    private String remoteUrl;

    private Date takenDate;

    private String thumbnailUrl;

    /**
     * latitude and longitude are kept as Strings here, not numbers, and are returned exactly as
     * set.
     */
    private String latitude;

    private String longitude;

    private String address;

    private String city;

    /**
     * sizeBytes and width are boxed Integers; a null one throws NullPointerException when unboxed
     * to int.
     */
    private Integer sizeBytes;

    private Integer width;

    private String exifMake;

    private String exifModel;

    private Date createDate;

    private Date modifyDate;

    private String checksum;

    private String mimeType;

    private String extra1;

    private String extra2;

    public MediaRecord() {
    }

    /**
     * The 35 arguments are positional in field order. Many neighbours are Strings, so a swapped
     * pair compiles and fills the wrong fields.
     */
    public MediaRecord(String id, String title, String content, String fileName, Byte mediaType, String filePath, Byte uploadStatus, String remark, Byte sortOrder, String ownerId, String ownerName, String createdBy, String createdTime, String updatedBy, String updatedTime, String deviceId, String deviceName, String appVersion, String remoteUrl, Date takenDate, String thumbnailUrl, String latitude, String longitude, String address, String city, Integer sizeBytes, Integer width, String exifMake, String exifModel, Date createDate, Date modifyDate, String checksum, String mimeType, String extra1, String extra2) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.fileName = fileName;
        this.mediaType = mediaType;
        this.filePath = filePath;
        this.uploadStatus = uploadStatus;
        this.remark = remark;
        this.sortOrder = sortOrder;
        this.ownerId = ownerId;
        this.ownerName = ownerName;
        this.createdBy = createdBy;
        this.createdTime = createdTime;
        this.updatedBy = updatedBy;
        this.updatedTime = updatedTime;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.appVersion = appVersion;
        this.remoteUrl = remoteUrl;
        this.takenDate = takenDate;
        this.thumbnailUrl = thumbnailUrl;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.city = city;
        this.sizeBytes = sizeBytes;
        this.width = width;
        this.exifMake = exifMake;
        this.exifModel = exifModel;
        this.createDate = createDate;
        this.modifyDate = modifyDate;
        this.checksum = checksum;
        this.mimeType = mimeType;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    public Integer getWidth() {
        return width;
    }

    public String getExifMake() {
        return exifMake;
    }

    public String getExifModel() {
        return exifModel;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * modifyDate, sortOrder, sizeBytes, width, checksum, mimeType, extra1 and extra2 have no
     * setter, so they get a value only through the full constructor.
     */
    public Date getModifyDate() {
        return modifyDate;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public String getId() {
        return id;
    }

    public void setMediaType(Byte mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Stores the Date reference as given, so later changes to that object show through
     * getTakenDate and getEvaluatetime.
     */
    public void setTakenDate(Date takenDate) {
        this.takenDate = takenDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setUploadStatus(Byte uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Byte getMediaType() {
        return mediaType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Also changes what getSubscensetype returns, since that alias reads remark.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Byte getUploadStatus() {
        return uploadStatus;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getRemark() {
        return remark;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public Byte getSortOrder() {
        return sortOrder;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    /**
     * Also changes getTowncode, which reads deviceId.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Date getTakenDate() {
        return takenDate;
    }

    /**
     * Also changes getResultstandardbef, which reads address.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * Also changes getResultscorebef, which reads city.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setExifMake(String exifMake) {
        this.exifMake = exifMake;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setExifModel(String exifModel) {
        this.exifModel = exifModel;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public Integer getSizeBytes() {
        return sizeBytes;
    }

    // The names the DAO calls, for the columns above.
    public String getIguid() {
        // The aliases follow field order from title down to extra1: getIguid reads title,
        // getStguid reads content, and so on through getExtension3, which reads extra1. id and
        // extra2 have no alias.
        return getTitle();
    }

    public String getStguid() {
        return getContent();
    }

    public String getSguid() {
        return getFileName();
    }

    public Byte getScensetypeid() {
        return getMediaType();
    }

    public String getScensetype() {
        return getFilePath();
    }

    public Byte getSubscensetypeid() {
        // getSubscensetypeid returns uploadStatus, a Byte, while getSubscensetype returns remark,
        // a String; the similar names read unrelated fields.
        return getUploadStatus();
    }

    public String getSubscensetype() {
        return getRemark();
    }

    public Byte getErtype() {
        return getSortOrder();
    }

    public String getProvincecode() {
        // The province, city, district and town code and name aliases read ownerId, ownerName,
        // createdBy, createdTime, updatedBy, updatedTime, deviceId and deviceName, in that order.
        return getOwnerId();
    }

    public String getProvincename() {
        return getOwnerName();
    }

    public String getCitycode() {
        return getCreatedBy();
    }

    public String getCityname() {
        return getCreatedTime();
    }

    public String getDistrictcode() {
        return getUpdatedBy();
    }

    public String getDistrictname() {
        return getUpdatedTime();
    }

    public String getTowncode() {
        return getDeviceId();
    }

    public String getTownname() {
        return getDeviceName();
    }

    public String getScensename() {
        return getAppVersion();
    }

    public String getScenseaddress() {
        return getRemoteUrl();
    }

    public Date getEvaluatetime() {
        // Returns the takenDate object itself, not a copy.
        return getTakenDate();
    }

    public String getEvaluatorguid() {
        return getThumbnailUrl();
    }

    public String getEvaluatorusername() {
        // getEvaluatorusername and getEvaluatorrealname return latitude and longitude as Strings.
        return getLatitude();
    }

    public String getEvaluatorrealname() {
        return getLongitude();
    }

    public String getResultstandardbef() {
        return getAddress();
    }

    public String getResultscorebef() {
        return getCity();
    }

    public Integer getPromissednum() {
        // Integer aliases for sizeBytes and width; a null value passes through unchanged.
        return getSizeBytes();
    }

    public Integer getChangednum() {
        return getWidth();
    }

    public String getResultstandardaft() {
        return getExifMake();
    }

    public String getResultscoreaft() {
        return getExifModel();
    }

    public Date getCreatedate() {
        return getCreateDate();
    }

    public Date getUpdatedate() {
        return getModifyDate();
    }

    public String getExtension1() {
        // getExtension1 to getExtension3 return checksum, mimeType and extra1, so extra2 can be
        // read only through getExtra2.
        return getChecksum();
    }

    public String getExtension2() {
        return getMimeType();
    }

    public String getExtension3() {
        return getExtra1();
    }
}
