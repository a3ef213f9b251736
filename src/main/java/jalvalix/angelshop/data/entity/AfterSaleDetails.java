/*
 * Models the after-sale detail reply: BaseModel's q is QBean, which wraps one after-sale record.
 * The record carries a status code, two deposit amounts as strings, the refund channel and account
 * fields, a fault category, four stage timestamps, the goods it concerns and any attached images.
 * Nothing here checks or converts these values, so callers parse amounts and times themselves.
 */
package jalvalix.angelshop.data.entity;

import jalvalix.angelshop.data.model.base.BaseModel;

import java.util.List;

/**
 * 售后详情
 */
public class AfterSaleDetails extends BaseModel<AfterSaleDetails.QBean> {

    /**
     * The q body; aftersale stays null until set, so check isSucceed and null before use.
     */
    public static class QBean extends BaseQuery {
        private AftersaleBean aftersale;

        public AftersaleBean getAftersale() {
            return aftersale;
        }

        public void setAftersale(AftersaleBean aftersale) {
            this.aftersale = aftersale;
        }

        public static class AftersaleBean {
            /**
             * Record id as an int, 0 until set.
             */
            private int id;
            /**
             * Status code as an int; its values are not decoded in this class.
             */
            private int status;
            /**
             * Amounts arrive as strings, so parse them before comparing: as strings "10.00" sorts
             * before "9.00".
             */
            private String deposit;
            private String surplusDeposit;
            //1 银行卡 2 支付宝 3 微信
            private String transferWay;
            /**
             * name, bankId and code are passed through as strings with no format check.
             */
            private String name;
            private String bankId;
            private String code;
            private String cancelId;
            private String faultCatelog;
            /**
             * The four timestamps are strings in the server's format; nothing here parses them,
             * and each stays null until set.
             */
            private String addTime;
            private String reviewModeTime;
            private String operationTime;
            private String completeTime;
            /**
             * Goods summary for this case: name, image path and spec name only.
             */
            private GoodsBean goods;
            /**
             * Null until set, so check before iterating.
             */
            private List<ImagesBean> images;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getDeposit() {
                return deposit;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public String getSurplusDeposit() {
                return surplusDeposit;
            }

            public void setSurplusDeposit(String surplusDeposit) {
                this.surplusDeposit = surplusDeposit;
            }

            public String getTransferWay() {
                return transferWay;
            }

            public void setTransferWay(String transferWay) {
                this.transferWay = transferWay;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBankId() {
                return bankId;
            }

            public void setBankId(String bankId) {
                this.bankId = bankId;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCancelId() {
                return cancelId;
            }

            public void setCancelId(String cancelId) {
                this.cancelId = cancelId;
            }

            public String getFaultCatelog() {
                return faultCatelog;
            }

            public void setFaultCatelog(String faultCatelog) {
                this.faultCatelog = faultCatelog;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getReviewModeTime() {
                return reviewModeTime;
            }

            public void setReviewModeTime(String reviewModeTime) {
                this.reviewModeTime = reviewModeTime;
            }

            public String getOperationTime() {
                return operationTime;
            }

            public void setOperationTime(String operationTime) {
                this.operationTime = operationTime;
            }

            public String getCompleteTime() {
                return completeTime;
            }

            public void setCompleteTime(String completeTime) {
                this.completeTime = completeTime;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public void setGoods(GoodsBean goods) {
                this.goods = goods;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }

            /**
             * Display fields of the goods only; it carries no id.
             */
            public static class GoodsBean {
                private String name;
                private String imagePath;
                private String specName;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImagePath() {
                    return imagePath;
                }

                public void setImagePath(String imagePath) {
                    this.imagePath = imagePath;
                }

                public String getSpecName() {
                    return specName;
                }

                public void setSpecName(String specName) {
                    this.specName = specName;
                }
            }

            /**
             * Wraps one image path; CommentListBean and Good each declare their own ImagesBean of
             * the same shape, but the types are distinct and not interchangeable.
             */
            public static class ImagesBean {
                private String path;

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }
            }
        }
    }
}
