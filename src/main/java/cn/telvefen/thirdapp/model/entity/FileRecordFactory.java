/*
 * Builds a new MediaFile for a file on the device. It copies title, description, coordinates,
 * address and owner name from current, which must be non-null, and stamps a fresh id, the current
 * time and fixed defaults.
 */
package cn.telvefen.thirdapp.model.entity;

import android.os.Environment;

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
     * 构建文件记录，目录为相对外部存储根目录的路径
     */
    public static MediaFile buildRecord(File file, boolean isLocal, MediaFile current) {
        MediaFile record = new MediaFile();
        // A new id on every call, so building twice for one file yields two distinct records.
        record.setUuid(IdUtil.generateId());
        record.setTitle(current.getTitle());
        record.setDescription(current.getDescription());
        record.setLatitude(current.getLatitude());
        record.setLongitude(current.getLongitude());
        record.setAddress(current.getAddress());
        record.setMediaType(1);
        record.setThumbnail("问题");
        record.setStatus(DateUtils.toByte(1));
        // file must lie under external storage: its folder is kept relative to that root, with "/" appended.
        String parent = file.getParent();
        // Example: for root /storage/emulated/0 (19 chars) and parent
        // /storage/emulated/0/DCIM/Camera, the cut starts at index 20 and gives DCIM/Camera/. A
        // parent equal to the root gives just /.
        record.setDirectory(parent.substring(Math.min(Environment.getExternalStorageDirectory().getPath().length() + 1, parent.length())) + "/");
        record.setFileName(file.getName());
        record.setCreatedAt(new Date());
        record.setUploaded(isLocal);
        record.setOwnerName(current.getOwnerName());
        record.setChecksum("未上传");

        return record;
    }

}
