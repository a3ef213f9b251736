/*
 * Shared status part of every reply body; isSucceed is true only when s equals "0", so a null s or
 * any other code counts as failure.
 */
package jalvalix.angelshop.data.entity;

/**
 * 业务数据的公共部分：s 为状态（"0" 成功），d 为提示信息
 */
public class BaseQuery {
    private String s;
    private String d;

    public boolean isSucceed() {
        return "0".equals(s);
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }
}
