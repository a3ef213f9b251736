/*
 * Binds BaseModel to a QBean that declares no fields beyond those of BaseQuery.
 */
package jalvalix.angelshop.data.entity;

import jalvalix.angelshop.data.model.base.BaseModel;

/**
 * 修改用户信息（UserUpdate）的返回
 */
public class UserUpdateBean extends BaseModel<UserUpdateBean.QBean> {

    public static class QBean extends BaseQuery {
    }
}
