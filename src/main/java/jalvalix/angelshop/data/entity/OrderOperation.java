/*
 * Builds the order argument for order actions through setters only. There are no getters, so
 * nothing here reads the values back.
 */
package jalvalix.angelshop.data.entity;

import java.util.List;

/**
 * OrderUpdate 的 order 参数（确认收货、预约安装、报修、退租、撤销），只填本次操作用到的字段
 */
public class OrderOperation {
    /**
     * Unset int fields stay 0 and unset strings stay null. As a result, an orderId or bankId of 0
     * cannot be told apart from one that was never set.
     */
    private int orderId;
    private String installTime;
    /**
     * 防伪码，退租时为收款账号
     */
    private String code;
    /**
     * 退款方式：1 银行卡 2 支付宝 3 微信
     */
    private int transferWay;
    private String name;
    private int bankId;
    private String faultCatelog;
    private int cancelId;
    private List<Image> images;

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTransferWay(int transferWay) {
        this.transferWay = transferWay;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setFaultCatelog(String faultCatelog) {
        this.faultCatelog = faultCatelog;
    }

    public void setCancelId(int cancelId) {
        this.cancelId = cancelId;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    /**
     * Image reference holding an id and a path. Only the constructor assigns them, and there are
     * no accessors.
     */
    public static class Image {
        private int id;
        private String path;

        public Image(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }
}
