/*
 * Serializable data holder for one media record: plain fields with getters and setters, plus alias
 * setters that forward to the setters of differently named fields. The upload activity lists these
 * records, writes its status string through setChecksum and serializes them to JSON.
 */
package cn.telvefen.thirdapp.model;

import java.io.Serializable;
import java.util.Date;

public class MediaFile implements Serializable {

    private String uuid;

    private String title;

    private String description;

    /**
     * Boxed, so latitude and longitude can be null; unboxing a null one into a double throws
     * NullPointerException.
     */
    private Double latitude;

    private Double longitude;

    private String address;

    private Integer mediaType;

    private Byte status;

    private String thumbnail;

    private String directory;

    private String fileName;

    /**
     * getCreatedAt returns this stored Date object itself, so changing the returned object changes
     * this record.
     */
    private Date createdAt;

    private Boolean uploaded;

    private String ownerName;

    /**
     * remark and extra have getters but no setters, so they hold a value only when it is passed to
     * the full constructor.
     */
    private String remark;

    private String extra;

    private String checksum;

    public MediaFile() {
    }

    /**
     * Arguments are positional and many neighbours share a type, so swapping two String arguments
     * compiles and silently fills the wrong fields.
     */
    public MediaFile(String uuid, String title, String description, Double latitude, Double longitude, String address, Integer mediaType, Byte status, String thumbnail, String directory, String fileName, Date createdAt, Boolean uploaded, String ownerName, String remark, String extra, String checksum) {
        this.uuid = uuid;
        this.title = title;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.mediaType = mediaType;
        this.status = status;
        this.thumbnail = thumbnail;
        this.directory = directory;
        this.fileName = fileName;
        this.createdAt = createdAt;
        this.uploaded = uploaded;
        this.ownerName = ownerName;
        this.remark = remark;
        this.extra = extra;
        this.checksum = checksum;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * uploaded is a Boolean kept apart from the status string in checksum; setting one does not
     * change the other.
     */
    public void setUploaded(Boolean uploaded) {
        this.uploaded = uploaded;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getTitle() {
        return title;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getAddress() {
        return address;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public Integer getMediaType() {
        return mediaType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Byte getStatus() {
        return status;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getDirectory() {
        return directory;
    }

    public String getFileName() {
        return fileName;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Boolean getUploaded() {
        return uploaded;
    }

    public String getOwnerName() {
        return ownerName;
    }

    /**
     * Returns the remark field, not checksum. A value given to setRemark comes back from
     * getChecksum, not from here.
     */
    public String getRemark() {
        return remark;
    }

    public String getExtra() {
        return extra;
    }

    public String getChecksum() {
        return checksum;
    }

    /**
     * Each alias writes a differently named field; for example, setSaveTime sets createdAt and
     * setRemotePath sets ownerName. There are no alias getters, so reads use each field's own
     * getter.
     */
    public void setGuid(String uuid) {
        setUuid(uuid);
    }

    public void setInspectionGuid(String title) {
        setTitle(title);
    }

    public void setBusinessGuid(String description) {
        setDescription(description);
    }

    public void setFileType(Integer mediaType) {
        setMediaType(mediaType);
    }

    public void setBusinessType(String thumbnail) {
        setThumbnail(thumbnail);
    }

    public void setSaveTime(Date createdAt) {
        setCreatedAt(createdAt);
    }

    public void setRemotePath(String ownerName) {
        setOwnerName(ownerName);
    }

    /**
     * The REMARK column, which this model keeps in checksum (its remark field is column EXTENSION2).
     */
    public void setRemark(String checksum) {
        setChecksum(checksum);
    }
}
