package cn.telvefen.thirdapp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图集数据容器
 */
public class Gallery implements Serializable {

    private List<GalleryItem> items = new ArrayList<GalleryItem>();

    /**
     * 获取数据条目
     */
    public List<GalleryItem> getItems() {
        return items;
    }

    /**
     * GalleryItem is a non-static inner class and implements Serializable, so a Gallery
     * and its items are serialized together.
     */
    public class GalleryItem implements Serializable {

        private String title; // 标题
        private String link; // 链接地址
        private int width; // 宽度
        private int height; // 高度

        /**
         * 获取标题
         */
        public String getTitle() {
            return title;
        }

        /**
         * 获取宽度
         */
        public int getWidth() {
            return width;
        }

        /**
         * 获取高度
         */
        public int getHeight() {
            return height;
        }

        /**
         * 获取链接地址
         */
        public String getLink() {
            return link;
        }

    }

}
