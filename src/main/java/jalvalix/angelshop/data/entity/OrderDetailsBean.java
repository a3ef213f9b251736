/*
 * Models the order-detail response. OrderDetailsBean binds BaseModel to QBean, QBean wraps one
 * OrderBean, and OrderBean nests the delivery address, the goods with their lease specs, the
 * invoice and the shipping data. Every class reachable from OrderBean implements Serializable,
 * because Java serialization of an OrderBean throws NotSerializableException as soon as it meets a
 * field object whose class does not. All fields are private and have getters only, so nothing in
 * these classes changes an order once it is filled in.
 */
package jalvalix.angelshop.data.entity;

import jalvalix.angelshop.data.model.base.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * 订单详情（OrderDetails）。OrderBean 经 Intent 以 Serializable 传给退租、报修页面，所以它和下层对象都可序列化。
 */
public class OrderDetailsBean extends BaseModel<OrderDetailsBean.QBean> {

    /**
     * Payload type bound to BaseModel. Callers reach the order through getOrder, which returns
     * null when no order was filled in.
     */
    public static class QBean extends BaseQuery {
        private OrderBean order;

        public OrderBean getOrder() {
            return order;
        }

        /**
         * Primitive fields default to 0 when absent, so a status of 0 matches none of the codes
         * listed on the field.
         */
        public static class OrderBean implements Serializable {
            private int id;
            private String orderNo;
            /**
             * 1 待付款 2 待发货 3 待收货 4 待安装 5 已预约 6 已取消 7 已到期 8 租赁中 9 已买断
             */
            private int status;
            private AddressBean address;
            private GoodsBean goods;
            private int quantity;
            /**
             * Times are kept as the strings received. Nothing here parses them, so any date
             * arithmetic has to parse them first.
             */
            private String expireTime;
            private int totalLease;
            private InvoiceBean invoice;
            /**
             * The amounts from here to total are strings, unlike GoodsBean.price, which is a
             * double. Parse them before adding; for example, price "99.00" and deposit "500.00"
             * must become numbers before they are summed.
             */
            private String price;
            private String serviceFee;
            private String deposit;
            private String integralPrice;
            private String total;
            /**
             * A string flag, not a boolean, so compare its text rather than testing it for truth.
             */
            private String isComment;
            /**
             * "1" 微信支付，其他为支付宝
             */
            private String transferWay;
            private String addTime;
            private String payTime;
            private String shippingCompany;
            private String shippingTime;
            private String receiveTime;
            private String safeguardType;
            private String maintainId;
            /**
             * Inside OrderBean, the name Shipping resolves to the nested
             * OrderDetailsBean.Shipping, which is Serializable and carries state and tracking
             * entries. It does not mean the package-level Shipping class, because a member type of
             * an enclosing class shadows a top-level type of the same package.
             */
            private Shipping shipping;

            public int getId() {
                return id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public int getStatus() {
                return status;
            }

            public AddressBean getAddress() {
                return address;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public int getTotalLease() {
                return totalLease;
            }

            public InvoiceBean getInvoice() {
                return invoice;
            }

            public String getPrice() {
                return price;
            }

            public String getServiceFee() {
                return serviceFee;
            }

            public String getDeposit() {
                return deposit;
            }

            public String getIntegralPrice() {
                return integralPrice;
            }

            public String getTotal() {
                return total;
            }

            public String getIsComment() {
                return isComment;
            }

            public String getTransferWay() {
                return transferWay;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getShippingCompany() {
                return shippingCompany;
            }

            public String getShippingTime() {
                return shippingTime;
            }

            public String getReceiveTime() {
                return receiveTime;
            }

            public String getSafeguardType() {
                return safeguardType;
            }

            public String getMaintainId() {
                return maintainId;
            }

            public Shipping getShipping() {
                return shipping;
            }

            /**
             * Delivery address. The region hierarchy is a list of wrapped names rather than flat
             * fields.
             */
            public static class AddressBean implements Serializable {
                private String consignee;
                private String mobile;
                private String street;
                /**
                 * Reading a name takes two hops per entry, getRegion() and then getName(). The
                 * list, an entry's region or a name is null when it was not filled in.
                 */
                private List<RegionInfoBean> regionInfo;

                public String getConsignee() {
                    return consignee;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getStreet() {
                    return street;
                }

                public List<RegionInfoBean> getRegionInfo() {
                    return regionInfo;
                }

                public static class RegionInfoBean implements Serializable {
                    private RegionBean region;

                    public RegionBean getRegion() {
                        return region;
                    }

                    public static class RegionBean implements Serializable {
                        private String name;

                        public String getName() {
                            return name;
                        }
                    }
                }
            }

            public static class GoodsBean implements Serializable {
                private String name;
                private String specName;
                /**
                 * A double, while the order-level amounts are strings. Printing it directly can
                 * show binary rounding, as 0.1 + 0.2 gives 0.30000000000000004, so format it
                 * before display.
                 */
                private double price;
                private String imagePath;
                /**
                 * Each SpecsBean groups a list of SonSpecsBean options.
                 */
                private List<SpecsBean> specs;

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

                public List<SpecsBean> getSpecs() {
                    return specs;
                }

                public static class SpecsBean implements Serializable {
                    private List<SonSpecsBean> sonSpecs;

                    public List<SonSpecsBean> getSonSpecs() {
                        return sonSpecs;
                    }

                    /**
                     * 租期（或"买断"）：价格、服务费为字符串，year 为年数
                     */
                    public static class SonSpecsBean implements Serializable {
                        private int id;
                        private String name;
                        private String price;
                        private String serviceFee;
                        /**
                         * The year count is text, so it must be parsed, for example "3" to 3,
                         * before any arithmetic.
                         */
                        private String year;

                        public int getId() {
                            return id;
                        }

                        public String getName() {
                            return name;
                        }

                        public String getPrice() {
                            return price;
                        }

                        public String getServiceFee() {
                            return serviceFee;
                        }

                        public String getYear() {
                            return year;
                        }
                    }
                }
            }

            /**
             * type 1 个人，2 企业；code 为纳税人识别号
             */
            public static class InvoiceBean implements Serializable {
                /**
                 * An absent type stays 0, which is neither of the two codes in the class note.
                 */
                private int type;
                private String title;
                private String code;

                public int getType() {
                    return type;
                }

                public String getTitle() {
                    return title;
                }

                public String getCode() {
                    return code;
                }
            }
        }
    }

    /**
     * 物流：state 0 在途 1 揽件 2 疑难 3 签收 4 退签 5 派件 6 退回 7 无物流信息
     */
    public static class Shipping implements Serializable {
        /**
         * An unset state is 0, the same as the first listed code, so a missing value cannot be
         * told apart from that state.
         */
        private int state;
        private String company;
        private String shippingNo;
        /**
         * Tracking entries, each an Information pair of content and time.
         */
        private List<Information> information;

        public int getState() {
            return state;
        }

        public String getCompany() {
            return company;
        }

        public String getShippingNo() {
            return shippingNo;
        }

        public List<Information> getInformation() {
            return information;
        }
    }

    /**
     * Declared at the OrderDetailsBean level, so both Shipping and OrderBean reach it by its
     * simple name. It is Serializable because Shipping's list holds it.
     */
    public static class Information implements Serializable {
        private String content;
        private String time;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
