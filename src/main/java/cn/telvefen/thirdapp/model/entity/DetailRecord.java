package cn.telvefen.thirdapp.model.entity;

import java.util.Date;
import java.util.List;

/**
 * 明细记录模型
 */
public class DetailRecord {

    /**
     * Only getters are declared, so no field can be assigned through this class's methods. An
     * instance made with the default constructor reads null from every getter.
     */
    private String receiverProvince; // 收件省份
    private String receiverCity; // 收件城市
    private String receiverDistrict; // 收件区县
    private String receiverAddress; // 收件地址（详细）
    /**
     * receiverZip is text, which keeps leading zeros.
     */
    private String receiverZip; // 收件邮编
    /**
     * getItems returns the stored list itself, or null when unset, so callers should check for
     * null before iterating.
     */
    private List<Git> items; // 明细条目列表
    private String orderNo; // 订单编号
    private String serial; // 序列号
    private String batch; // 批次
    private String stage; // 阶段
    private String route; // 路径/路由
    /**
     * The Boolean flags in this class can be true, false or null. Unboxing an unset one in a
     * condition throws NullPointerException.
     */
    private Boolean cancelled; // 是否取消
    private String reason; // 取消原因
    private String reviewer; // 取消操作人
    private String notes; // 备注
    private Date startDate; // 开始日期
    private Date endDate; // 结束日期
    private Integer quantity; // 数量
    private Boolean paid; // 是否已支付
    /**
     * discount, tax and total are Integer and any of them may be null. Nothing here checks that
     * total agrees with quantity, discount and tax.
     */
    private Integer discount; // 折扣金额
    private Integer tax; // 税额
    private Integer total; // 总金额
    private Boolean shipped; // 是否已发货
    private Boolean delivered; // 是否已送达
    private Boolean canceled; // 是否已取消
    private Date shipDate; // 发货日期
    private String carrier; // 物流公司
    private String trackingNo; // 运单号码
    private String receiver; // 收件人姓名
    private String receiverPhone; // 收件人电话
    private Date deliverDate; // 送达日期
    private String signature; // 签收人签名

    /**
     * 获取收件省份
     */
    public String getReceiverProvince() {
        return receiverProvince;
    }

    /**
     * 获取收件城市
     */
    public String getReceiverCity() {
        return receiverCity;
    }

    /**
     * 获取收件区县
     */
    public String getReceiverDistrict() {
        return receiverDistrict;
    }

    /**
     * 获取收件地址
     */
    public String getReceiverAddress() {
        return receiverAddress;
    }

    /**
     * 获取收件邮编
     */
    public String getReceiverZip() {
        return receiverZip;
    }

    /**
     * 获取明细条目列表
     */
    public List<Git> getItems() {
        return items;
    }

    /**
     * 获取订单编号
     */
    public String getOrderNo() {
        return orderNo;
    }

    /**
     * 获取序列号
     */
    public String getSerial() {
        return serial;
    }

    /**
     * 获取批次
     */
    public String getBatch() {
        return batch;
    }

    /**
     * 获取阶段
     */
    public String getStage() {
        return stage;
    }

    /**
     * 获取路径/路由
     */
    public String getRoute() {
        return route;
    }

    /**
     * 获取通过
     *
     * @return Boolean
     */
    public Boolean getApproved() {
        return cancelled;
    }

    /**
     * 获取取消原因
     *
     * @return String
     */
    public String getReason() {
        return reason;
    }

    /**
     * 获取取消操作人
     *
     * @return String
     */
    public String getReviewer() {
        return reviewer;
    }

    /**
     * 获取备注
     */
    public String getNotes() {
        return notes;
    }

    /**
     * 获取开始日期
     */
    public Date getStartDate() {
        // Date getters return the stored instances, so mutating a returned Date changes this
        // record.
        return startDate;
    }

    /**
     * 获取结束日期
     */
    public Date getEndDate() {
        return endDate;
    }

    /**
     * 获取数量
     */
    public Integer getQuantity() {
        return quantity;
    }

    /**
     * 获取支付
     *
     * @return Boolean
     */
    public Boolean getPaid() {
        return paid;
    }

    /**
     * 获取折扣
     *
     * @return Integer
     */
    public Integer getDiscount() {
        return discount;
    }

    /**
     * 获取税额
     *
     * @return Integer
     */
    public Integer getTax() {
        return tax;
    }

    /**
     * 获取总额
     *
     * @return Integer
     */
    public Integer getTotal() {
        return total;
    }

    /**
     * 获取发货
     *
     * @return Boolean
     */
    public Boolean getShipped() {
        return shipped;
    }

    /**
     * 获取送达
     *
     * @return Boolean
     */
    public Boolean getDelivered() {
        return delivered;
    }

    /**
     * 获取是否已取消
     *
     * @return Boolean
     */
    public Boolean getCancelled() {
        return canceled;
    }

    /**
     * 获取发货日期
     */
    public Date getShipDate() {
        return shipDate;
    }

    /**
     * 获取物流公司
     */
    public String getCarrier() {
        return carrier;
    }

    /**
     * 获取运单号码
     */
    public String getTrackingNo() {
        return trackingNo;
    }

    /**
     * 获取收件人姓名
     */
    public String getReceiver() {
        return receiver;
    }

    /**
     * 获取收件人电话
     */
    public String getReceiverPhone() {
        return receiverPhone;
    }

    /**
     * 获取送达日期
     */
    public Date getDeliverDate() {
        return deliverDate;
    }

    /**
     * 获取签收人签名
     */
    public String getSignature() {
        return signature;
    }

}
