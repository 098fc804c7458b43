/*
 * Holds two lists that are created empty with the object: untyped items and Counter entries. Each
 * Counter exposes a package-visible count that defaults to 0.
 */
package cn.telvefen.thirdapp.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据映射对象
 */
public class FormContainer {

    private List<Object> items = new ArrayList<Object>();
    private List<Counter> entries = new ArrayList<Counter>();

    /**
     * 获取条目
     */
    public List<Object> getItems() {
        return items;
    }

    /**
     * 获取计数条目
     */
    public List<Counter> getEntries() {
        return entries;
    }

    public class Counter {
        int count;

        public int getCount() {
            return count;
        }
    }

}
