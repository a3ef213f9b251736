/*
 * Event reporting a finished order operation by code. The one-argument constructor leaves position
 * at its default of -1.
 */
package jalvalix.angelshop.data.event;

/**
 * 订单操作完成
 */
public class OrderOperationEvent {
    private int code;
    //列表中的位置，-1 表示没有
    private int position = -1;

    public OrderOperationEvent(int code) {
        this.code = code;
    }

    public OrderOperationEvent(int code, int position) {
        this.code = code;
        this.position = position;
    }

    public int getCode() {
        return code;
    }

    public int getPosition() {
        return position;
    }
}
