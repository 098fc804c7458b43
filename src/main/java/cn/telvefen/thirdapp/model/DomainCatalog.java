/*
 * Carries one catalog row: a guid, a name and two Integer fields, capacity and version, set only
 * through the full constructor and read back through getters. Both Integers are null on a
 * no-argument instance.
 */
package cn.telvefen.thirdapp.model;

import java.io.Serializable;

/**
 * 字典目录（表 DOMAINCATALOG 的一行）
 */
public class DomainCatalog implements Serializable {

    private String guid;
    private String name;
    private Integer capacity;
    private Integer version;

    public DomainCatalog() {
    }

    public DomainCatalog(String guid, String name, Integer capacity, Integer version) {
        this.guid = guid;
        this.name = name;
        this.capacity = capacity;
        this.version = version;
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public Integer getVersion() {
        return version;
    }
}
