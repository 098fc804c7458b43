/*
 * Pairs a list of ProductItem entries with ArchiveInfo page data; both fields have getters only.
 */
package cn.telvefen.thirdapp.model;

import java.util.List;

import cn.telvefen.thirdapp.model.entity.ProductItem;

public class ResultData {
    private ArchiveInfo pageInfo;
    private List<ProductItem> items;

    public ArchiveInfo getPageInfo() {
        return pageInfo;
    }


    public List<ProductItem> getItems() {
        return items;
    }
}
