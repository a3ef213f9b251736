/*
 * Models the order-list response. OrderListBean binds BaseModel to QBean, QBean holds a list of
 * OrdersBean, and each OrdersBean carries a summary of one order with a short GoodsBean. None of
 * these classes implements Serializable, unlike the detail beans, so these objects cannot be put
 * into an Intent as Serializable extras.
 */
package jalvalix.angelshop.data.entity;

import jalvalix.angelshop.data.model.base.BaseModel;
import java.util.List;

/**
 * 订单列表（OrderList）：a=1 我的订单，a=2 退租/售后
 */
public class OrderListBean extends BaseModel<OrderListBean.QBean> {

    public static class QBean extends BaseQuery {
        private List<OrdersBean> orders;

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public static class OrdersBean {
            private int id;
            private String orderNo;
            /**
             * Status is a String here but an int in OrderDetailsBean.OrderBean, so comparing the
             * two needs a conversion.
             */
            private String status;
            private GoodsBean goods;
            private int quantity;
            /**
             * These amounts are strings and must be parsed before any arithmetic.
             */
            private String totalPrice;
            private String deposit;
            private String expireTime;
            private String receiveTime;

            public int getId() {
                return id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getStatus() {
                return status;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public String getDeposit() {
                return deposit;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public String getReceiveTime() {
                return receiveTime;
            }

            /**
             * Has the same fields as OrderDetailsBean's GoodsBean except specs, and price is again
             * a double.
             */
            public static class GoodsBean {
                private String name;
                private String specName;
                private double price;
                private String imagePath;

                public String getName() {
                    return name;
                }

                public String getSpecName() {
                    return specName;
                }

                public double getPrice() {
                    return price;
                }

                public String getImagePath() {
                    return imagePath;
                }
            }
        }
    }
}
