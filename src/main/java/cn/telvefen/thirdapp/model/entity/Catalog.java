package cn.telvefen.thirdapp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 目录数据容器
 */
public class Catalog implements Serializable {

    private String name; // 节点名称
    /**
     * Both lists start empty, and the getters return these instances, so callers add to them
     * directly. name has no setter.
     */
    private ArrayList<CatalogTag> tags = new ArrayList<CatalogTag>(); // 目录标签集合
    private ArrayList<CatalogEntry> entries = new ArrayList<CatalogEntry>(); // 目录条目集合

    /**
     * 获取目录名称
     */
    public String getName() {
        return name;
    }

    /**
     * 获取目录标签集合
     */
    public ArrayList<CatalogTag> getTags() {
        return tags;
    }

    /**
     * 获取目录条目集合
     */
    public ArrayList<CatalogEntry> getEntries() {
        return entries;
    }

    /**
     * CatalogEntry and CatalogTag are inner, not static, classes. Each instance needs an enclosing
     * Catalog and holds a hidden reference to it, so serializing an entry also serializes that
     * Catalog.
     */
    public class CatalogEntry implements Serializable {

        private String label; // 目录名称
        private String value; // 目录指向
        private int sortOrder; // 排序编号

        /**
         * 获取目录名称
         */
        public String getLabel() {
            return label;
        }

        /**
         * 获取目录指向
         */
        public String getValue() {
            return value;
        }

        /**
         * 获取排序编号
         */
        public int getSortOrder() {
            return sortOrder;
        }

        // The names the screens call, for the fields above: the entry points at a scene by its guid.
        public String getGuid() {
            return getValue();
        }

        public int getScore() {
            return getSortOrder();
        }

    }

    public class CatalogTag implements Serializable {

        private String key; // 键
        private int count; // 数量

        /**
         * 获取标识
         */
        public String getKey() {
            return key;
        }

        /**
         * 获取计数
         */
        public int getCount() {
            return count;
        }

    }


}
