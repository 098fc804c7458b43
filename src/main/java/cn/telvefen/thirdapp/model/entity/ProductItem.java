package cn.telvefen.thirdapp.model.entity;

import cn.telvefen.thirdapp.model.MediaFile;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 产品条目数据容器
 */
public class ProductItem implements Serializable {

    /**
     * sku, brand, model, color, material, origin, price, weight, barcode, manufactureDate,
     * thumbnail have getters but no setters (pictures has one). Nothing in this class assigns them, so
     * they read null unless filled by other means.
     */
    private String sku; // SKU 编码
    private String brand; // 品牌
    private String model; // 型号
    private String color; // 颜色
    private String material; // 材质
    private String origin; // 原产地
    /**
     * price and weight are Double, so they may be null. As binary floating point they cannot hold
     * most decimal amounts exactly; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Double price; // 价格
    private Double weight; // 重量
    private String barcode; // 条形码
    private Date manufactureDate; // 生产日期
    /**
     * onSale and recommended are Boolean, so each can be true, false or null. Unboxing an unset
     * one throws NullPointerException.
     */
    private Boolean onSale; // 是否在售
    private String spec; // 规格
    private String unit; // 单位
    private Boolean recommended; // 是否推荐
    private String description; // 商品描述
    private Date expireDate; // 失效日期
    private String image; // 主图片
    private String thumbnail; // 缩略图
    private String detailUrl; // 详情地址
    private String videoUrl; // 视频地址
    /**
     * pictures has no default empty list, so getPictures returns null until it is filled.
     */
    private List<MediaFile> pictures; // 图片集合
    /**
     * status is a Byte, limited to -128 through 127, and may be null.
     */
    private Byte status; // 状态码
    private String remark; // 备注

    /**
     * 获取状态码
     */
    public Byte getStatus() {
        return status;
    }

    /**
     * 设置在售
     */
    public void setOnSale(Boolean onSale) {
        this.onSale = onSale;
    }

    /**
     * 设置状态
     */
    public void setStatus(Byte status) {
        this.status = status;
    }

    /**
     * 设置备注
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 设置截止日期
     */
    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * 获取备注
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 设置推荐
     */
    public void setRecommended(Boolean recommended) {
        this.recommended = recommended;
    }

    /**
     * 设置规格
     */
    public void setSpec(String spec) {
        this.spec = spec;
    }

    /**
     * 获取唯一编码
     */
    public String getSku() {
        return sku;
    }

    /**
     * 设置单位
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * 获取品牌
     */
    public String getBrand() {
        return brand;
    }

    /**
     * 设置描述
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 获取型号
     */
    public String getModel() {
        return model;
    }

    /**
     * 设置预览图
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * 获取颜色
     */
    public String getColor() {
        return color;
    }

    /**
     * 设置详情页面地址
     */
    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    /**
     * 获取材质
     */
    public String getMaterial() {
        return material;
    }

    /**
     * 设置视频介绍地址
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * 获取原产地
     */
    public String getOrigin() {
        return origin;
    }

    /**
     * 获取价格
     */
    public Double getPrice() {
        return price;
    }

    /**
     * 获取重量
     */
    public Double getWeight() {
        return weight;
    }

    /**
     * 获取条形码
     */
    public String getBarcode() {
        return barcode;
    }

    /**
     * 获取生产日期
     */
    public Date getManufactureDate() {
        return manufactureDate;
    }

    /**
     * 获取是否在售
     */
    public Boolean getOnSale() {
        return onSale;
    }

    /**
     * 获取规格
     */
    public String getSpec() {
        return spec;
    }

    /**
     * 获取单位
     */
    public String getUnit() {
        return unit;
    }

    /**
     * 获取是否推荐
     */
    public Boolean getRecommended() {
        return recommended;
    }

    /**
     * 获取描述
     */
    public String getDescription() {
        return description;
    }

    /**
     * 获取过期时间
     */
    public Date getExpireDate() {
        return expireDate;
    }

    /**
     * 获取主图片
     */
    public String getImage() {
        return image;
    }

    /**
     * 获取缩略图
     */
    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * 获取详情页面
     */
    public String getDetailUrl() {
        return detailUrl;
    }

    /**
     * 获取视频地址
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * 获取展示图片集合
     */
    public List<MediaFile> getPictures() {
        return pictures;
    }

    public void setPictures(List<MediaFile> pictures) {
        this.pictures = pictures;
    }

    // The names the screens call, for the columns above.
    public String getProblemType() {
        return getRemark();
    }
}
