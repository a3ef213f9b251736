/*
 * Models the reply of the shipping address list. BaseModel carries the q part typed as QBean,
 * which adds the address list to the status and message from BaseQuery. Each entry holds the
 * consignee, phone, region id, street, the full address, the province-city-district text and a
 * default flag.
 */
package jalvalix.angelshop.data.entity;

import jalvalix.angelshop.data.model.base.BaseModel;

import java.util.List;

/**
 * 收货地址列表
 */
public class AddressListBean extends BaseModel<AddressListBean.QBean> {

    /**
     * The q body of the reply; check isSucceed before reading addresses, which stays null if never
     * set.
     */
    public static class QBean extends BaseQuery {
        private List<AddressesBean> addresses;

        public List<AddressesBean> getAddresses() {
            return addresses;
        }

        public void setAddresses(List<AddressesBean> addresses) {
            this.addresses = addresses;
        }

        public static class AddressesBean {
            /**
             * Address id as an int, 0 until set.
             */
            private int id;
            private String consignee;
            private String mobile;
            /**
             * The region id is kept as a string, unlike the int id above.
             */
            private String regionId;
            private String street;
            //完整地址
            private String address;
            //省市区
            private String pro;
            //1 默认 2 非默认
            private int isDefault;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getRegionId() {
                return regionId;
            }

            public void setRegionId(String regionId) {
                this.regionId = regionId;
            }

            public String getStreet() {
                return street;
            }

            public void setStreet(String street) {
                this.street = street;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPro() {
                return pro;
            }

            public void setPro(String pro) {
                this.pro = pro;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }
        }
    }
}
