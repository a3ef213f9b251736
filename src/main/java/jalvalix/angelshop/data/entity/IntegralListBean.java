/*
 * Points-history response typed on QBean, whose integrals list holds one IntegralsBean per record.
 * Each record pairs a status code for the reason and a type code for the direction with an amount
 * and an add time kept as strings.
 */
package jalvalix.angelshop.data.entity;

import jalvalix.angelshop.data.model.base.BaseModel;

import java.util.List;

/**
 * 积分记录列表
 */
public class IntegralListBean extends BaseModel<IntegralListBean.QBean> {

    public static class QBean extends BaseQuery {
        /**
         * Null until set; an absent list is not replaced with an empty one.
         */
        private List<IntegralsBean> integrals;

        public List<IntegralsBean> getIntegrals() {
            return integrals;
        }

        public void setIntegrals(List<IntegralsBean> integrals) {
            this.integrals = integrals;
        }

        public static class IntegralsBean {
            //1 邀请好友下单 2 消费抵扣
            private int status;
            //1 增加 2 扣除
            private int type;
            /**
             * Whether this amount counts as an increase or a deduction comes from type, not from
             * the string.
             */
            private String amount;
            private String addTime;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }
        }
    }
}
