package cn.telvefen.thirdapp.model.entity;

import cn.telvefen.thirdapp.model.MediaFile;
import cn.telvefen.thirdapp.util.DateUtils;
import cn.telvefen.thirdapp.util.IdUtil;

import java.io.File;
import java.util.Date;

/**
 * 媒体文件工厂
 */
public class FileRecordFactory extends MediaFile {

    /**
     * 构建文件记录，目录去掉路径的前 20 个字符
     */
    public static MediaFile buildRecord(File file, boolean isLocal, MediaFile current) {
        MediaFile record = new MediaFile();
        record.setUuid(IdUtil.generateId());
        // current must not be null. Its title, description, latitude, longitude, address and owner
        // name are copied onto the new record.
        record.setTitle(current.getTitle());
        record.setDescription(current.getDescription());
        record.setLatitude(current.getLatitude());
        record.setLongitude(current.getLongitude());
        record.setAddress(current.getAddress());
        record.setMediaType(1);
        record.setThumbnail("问题");
        record.setStatus(DateUtils.toByte(1));
        // file.getParent() must be non-null and at least 20 characters long, otherwise this
        // throws. The first 20 characters are dropped and "/" is appended. For example, a
        // 26-character parent keeps its last 6 characters plus "/".
        record.setDirectory(file.getParent().substring(20) + "/");
        record.setFileName(file.getName());
        record.setCreatedAt(new Date());
        record.setUploaded(isLocal);
        record.setOwnerName(current.getOwnerName());
        record.setChecksum("未上传");

        return record;
    }

}
