/*
 * Binds BaseModel to a QBean that carries one code string, which is null when absent.
 */
package jalvalix.angelshop.data.entity;

import jalvalix.angelshop.data.model.base.BaseModel;

/**
 * 短信验证码（SMSCode）
 */
public class SMSCodeBean extends BaseModel<SMSCodeBean.QBean> {

    public static class QBean extends BaseQuery {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
