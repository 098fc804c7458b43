/*
 * Read-only holder for one technical-prevention record: its id, name, description, record time and
 * photos. Only getters are defined, nothing in the class sets the fields, and getMediaFiles
 * returns the held list itself rather than a copy.
 */
package cn.telvefen.thirdapp.model.entity;

import cn.telvefen.thirdapp.model.MediaFile;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 技防措施（服务端形式：一条 GITLIST 记录及其照片）
 */
public class Git implements Serializable {

    private String guid; // 技防措施编号（GITLIST.GUID）
    private String name; // 名称
    private String desc; // 描述
    private Date time; // 记录时间
    private List<MediaFile> mediaFiles; // 照片

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public Date getTime() {
        return time;
    }

    public List<MediaFile> getMediaFiles() {
        return mediaFiles;
    }
}
