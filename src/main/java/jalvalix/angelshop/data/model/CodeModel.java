/*
 * Response holding one verification code string, exposed through a getter only.
 */
package jalvalix.angelshop.data.model;

import jalvalix.angelshop.data.entity.BaseQuery;

/**
 * 邮箱验证码
 */
public class CodeModel extends BaseQuery {
    private String code;

    public String getCode() {
        return code;
    }
}
