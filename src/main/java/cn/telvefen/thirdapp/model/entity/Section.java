/*
 * Groups product items under a title and subtitle, with a start and an end index. The fields are
 * package-private, so code in the same package can also set them directly, bypassing the setters.
 */
package cn.telvefen.thirdapp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 分类数据容器
 */
public class Section implements Serializable {

    String title; // 分区标题
    String subtitle; // 副标题
    /**
     * Both indices default to 0; the setters accept any int, and no ordering between start and end
     * is enforced.
     */
    int startIndex; // 开始索引
    int endIndex; // 结束索引
    /**
     * Created empty and never replaced; getItems returns this same list, so callers add and remove
     * items through it.
     */
    ArrayList<ProductItem> items = new ArrayList<ProductItem>(); // 产品条目集合

    /**
     * 获取标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置开始值
     */
    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    /**
     * 获取副标题
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * 设置副标题
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * 设置结束值
     */
    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    /**
     * 获取起始索引
     */
    public int getStartIndex() {
        return startIndex;
    }

    /**
     * 获取终止索引
     */
    public int getEndIndex() {
        return endIndex;
    }

    /**
     * 获取产品条目集合
     */
    public ArrayList<ProductItem> getItems() {
        // Returns the live list, not a copy, so changes made through it show up in this section.
        return items;
    }
}
