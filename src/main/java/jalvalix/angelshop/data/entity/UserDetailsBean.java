/*
 * Models the user-detail response. BaseModel is bound to QBean, which holds one UserBean with
 * profile fields and per-state order counters. UserBean is not Serializable. Its only mutable
 * fields are nickname, imagePath and sex, and the remaining fields have no setters.
 */
package jalvalix.angelshop.data.entity;

import jalvalix.angelshop.data.model.base.BaseModel;

/**
 * 用户信息（UserDetails）。UserBean 由 PreUtils 以 JSON 存在本地。
 */
public class UserDetailsBean extends BaseModel<UserDetailsBean.QBean> {

    public static class QBean extends BaseQuery {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        /**
         * sex is an int here but a String in User, so values must be converted when copying
         * between the two.
         */
        public static class UserBean {
            private String mobile;
            private String nickname;
            private String imagePath;
            /**
             * 0:未设置,1:男，2：女
             */
            private int sex;
            /**
             * The points total is a float, so String.valueOf prints 12 as "12.0" unless it is
             * formatted first.
             */
            private float totalIntegral;
            /**
             * The five counters default to 0 when absent, which reads the same as nothing pending.
             */
            private int statBuyPendingPay;
            private int statBuyPendingShipping;
            private int statBuyPendingConfirmShipping;
            private int statLeaseNum;
            private int statAfterSales;
            private String email;

            public String getMobile() {
                return mobile;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public float getTotalIntegral() {
                return totalIntegral;
            }

            public int getStatBuyPendingPay() {
                return statBuyPendingPay;
            }

            public int getStatBuyPendingShipping() {
                return statBuyPendingShipping;
            }

            public int getStatBuyPendingConfirmShipping() {
                return statBuyPendingConfirmShipping;
            }

            public int getStatLeaseNum() {
                return statLeaseNum;
            }

            public int getStatAfterSales() {
                return statAfterSales;
            }

            public String getEmail() {
                return email;
            }
        }
    }
}
