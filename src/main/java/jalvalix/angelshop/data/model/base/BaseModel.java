package jalvalix.angelshop.data.model.base;

/**
 * 接口返回的外层：s 为会话 id，q 为业务数据（其中 s 为状态，d 为提示）
 */
public class BaseModel<T> {
    private String s;
    private T q;

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public T getQ() {
        return q;
    }

    public void setQ(T q) {
        this.q = q;
    }
}
