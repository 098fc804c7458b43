package cn.telvefen.thirdapp.model.entity;

import java.io.Serializable;

/**
 * 一类问题的统计
 */
public class ProblemCount implements Serializable {

    private String name; // 问题类型名称
    private int problemCount; // 问题数
    private int changeCount; // 已整改数

    public String getName() {
        return name;
    }

    public int getProblemCount() {
        return problemCount;
    }

    public int getChangeCount() {
        return changeCount;
    }

    // The names the screens call, for the columns above.
    public int getCount() {
        return getProblemCount();
    }
}
