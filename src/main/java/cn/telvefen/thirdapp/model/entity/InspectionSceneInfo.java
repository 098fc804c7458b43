/*
 * Read-only state of one scene within a top-level task: whether and when it was inspected, how
 * many problems are open and fixed, whether a fix was promised or done, and the fix deadline. Only
 * getters exist, and nothing here sets or validates the fields, including the date strings.
 */
package cn.telvefen.thirdapp.model.entity;

import java.io.Serializable;

/**
 * 场景（企业）在一个顶层任务中的监管情况
 */
public class InspectionSceneInfo implements Serializable {

    private boolean inspected; // 是否已巡查
    private String inspectionTime; // 巡查日期 yyyy-MM-dd
    private int changeCount; // 待整改问题数
    private int changedCount; // 已整改问题数
    private boolean promised; // 是否已承诺整改
    private boolean changed; // 是否已整改
    private String changeDeadline; // 整改期限

    public boolean isInspected() {
        return inspected;
    }

    public String getInspectionTime() {
        return inspectionTime;
    }

    public int getChangeCount() {
        return changeCount;
    }

    public int getChangedCount() {
        return changedCount;
    }

    public boolean isPromised() {
        return promised;
    }

    public boolean isChanged() {
        return changed;
    }

    public String getChangeDeadline() {
        return changeDeadline;
    }
}
