/*
 * Generic request envelope: the caller sets the session id, the interface name and a q body of any
 * type T that holds the parameters for that interface.
 */
package jalvalix.angelshop.data.entity;

/**
 * 请求体：s 会话 id，n 接口名，q 参数
 */
public class BaseRequstEntity<T> {
    private String s;
    private String n;
    private T q;

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public T getQ() {
        return q;
    }

    public void setQ(T q) {
        this.q = q;
    }
}
