/*
 * Pairs a group name with its attachment list; with no setters or constructor here, both read null
 * unless set by other means.
 */
package cn.telvefen.thirdapp.model;

import cn.telvefen.thirdapp.model.entity.Attachment;

import java.util.List;

/**
 * 归档文件分组模型
 */
public class RecordGroup {

    private String name; // 分组名称
    private List<Attachment> attachments; // 分组内附件列表

    /**
     * 获取分组名称
     */
    public String getName() {
        return name;
    }

    /**
     * 获取分组附件列表
     */
    public List<Attachment> getAttachments() {
        return attachments;
    }

}
