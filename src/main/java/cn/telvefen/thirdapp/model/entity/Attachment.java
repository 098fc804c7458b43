package cn.telvefen.thirdapp.model.entity;

import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.model.ArchiveRecord;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 任务（服务端形式）：一条 TASK 记录，顶层任务带其日任务，日任务带其子任务。
 * 各字段的取值按 TASK 表的列读写 taskInfo（列与 ArchiveRecord 字段的对应见 TaskDao）。
 */
public class Attachment implements Serializable {

    private ArchiveRecord taskInfo; // 任务本身（TASK 表的一行）
    private List<Attachment> dayTasks; // 顶层任务的日任务
    private List<ArchiveInfo> subTasks; // 日任务的子任务
    private int totalFinishedCount; // 已完成子任务数（全部执行人）
    private int totalTaskCount; // 子任务总数（全部执行人）
    private int myFinishedCount; // 已完成子任务数（当前用户）
    private int myTaskCount; // 子任务总数（当前用户）

    public ArchiveRecord getTaskInfo() {
        return taskInfo;
    }

    public List<Attachment> getDayTasks() {
        return dayTasks;
    }

    public List<ArchiveInfo> getSubTasks() {
        return subTasks;
    }

    public int getTotalFinishedCount() {
        return totalFinishedCount;
    }

    public int getTotalTaskCount() {
        return totalTaskCount;
    }

    public int getMyFinishedCount() {
        return myFinishedCount;
    }

    public int getMyTaskCount() {
        return myTaskCount;
    }

    /**
     * 复制任务记录（ArchiveRecord.copy，浅复制），日任务和子任务列表共用
     */
    public Attachment copy() {
        Attachment attachment = new Attachment();
        attachment.taskInfo = taskInfo.copy();
        attachment.dayTasks = dayTasks;
        attachment.subTasks = subTasks;
        return attachment;
    }

    public String getId() { // TGUID
        return taskInfo.getId();
    }

    public void setId(String id) {
        taskInfo.setId(id);
    }

    public String getParentId() { // TSGUID：日任务所属的顶层任务
        return taskInfo.getTitle();
    }

    public void setParentId(String parentId) {
        taskInfo.setTitle(parentId);
    }

    public String getName() { // NAME
        return taskInfo.getAuthor();
    }

    public void setName(String name) {
        taskInfo.setAuthor(name);
    }

    public void setVersion(Integer version) { // LEVELNUM
        taskInfo.setSequence(version);
    }

    public Byte getTypeId() { // TYPENO
        return taskInfo.getPriority();
    }

    public String getTypeName() { // TYPENAME
        return taskInfo.getCategory();
    }

    public String getProvinceCode() {
        return taskInfo.getSummary();
    }

    public String getProvinceName() {
        return taskInfo.getLocation();
    }

    public String getCityCode() {
        return taskInfo.getOwner();
    }

    public String getCityName() {
        return taskInfo.getDepartment();
    }

    public String getDistrictCode() {
        return taskInfo.getPhone();
    }

    public String getDistrictName() {
        return taskInfo.getEmail();
    }

    public String getTownCode() {
        return taskInfo.getAddress();
    }

    public String getTownName() {
        return taskInfo.getRemark();
    }

    public Date getStartTime() { // STARTTIME；日任务的日期
        return taskInfo.getCreateTime();
    }

    public void setStartTime(Date startTime) {
        taskInfo.setCreateTime(startTime);
    }

    public Date getEndTime() { // ENDTIME
        return taskInfo.getUpdateTime();
    }

    public void setEndTime(Date endTime) {
        taskInfo.setUpdateTime(endTime);
    }

    public void setCreateTime(Date createTime) { // SETTIME
        taskInfo.setExpireTime(createTime);
    }

    public String getPlannerId() { // PLANNERGUID
        return taskInfo.getStatus();
    }

    public void setPlannerId(String plannerId) {
        taskInfo.setStatus(plannerId);
    }

    public void setPlannerAccountName(String plannerAccountName) { // PLANNERUSERNAME
        taskInfo.setType(plannerAccountName);
    }

    public void setPlannerDisplayName(String plannerDisplayName) { // PLANNERREALNAME
        taskInfo.setLevel(plannerDisplayName);
    }

    public void setExecutorId(String executorId) { // EXECUTORGUIDS
        taskInfo.setSource(executorId);
    }

    public void setExecutorAccountName(String executorAccountName) { // EXECUTORUSERNAMES
        taskInfo.setTarget(executorAccountName);
    }

    public void setExecutorDisplayName(String executorDisplayName) { // EXECUTORREALNAMES
        taskInfo.setExtra(executorDisplayName);
    }

    public String getStatus() { // RUNINGSTATUS
        return taskInfo.getMark();
    }

    public String getFixedAreaFlag() { // EXTENSION2："1" 为无固定场景的区域任务
        return taskInfo.getGender();
    }

    public void setFixedAreaFlag(String fixedAreaFlag) {
        taskInfo.setGender(fixedAreaFlag);
    }

    public void setRemark(String remark) { // REMARK
        taskInfo.setReserve(remark);
    }

    // The names the screens call, for the columns above.
    public ArchiveRecord toArchiveRecord() {
        return getTaskInfo();
    }

    public Date getTaskDate() {
        return getStartTime();
    }

    public String getUserId() {
        return getPlannerId();
    }

    public Date getDate() {
        return getStartTime();
    }

    public String getTaskId() {
        return getId();
    }

    public String getTaskName() {
        return getName();
    }

    public List<Attachment> getDayProgressList() {
        return getDayTasks();
    }

    public List<Attachment> getChildren() {
        return getDayTasks();
    }

    public List<ArchiveInfo> getSubtasks() {
        return getSubTasks();
    }

    public List<Attachment> getChildTasks() {
        return getDayTasks();
    }
}
