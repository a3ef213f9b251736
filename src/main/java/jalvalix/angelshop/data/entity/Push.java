package jalvalix.angelshop.data.entity;

/**
 * 推送附带的参数（EXTRA），id 为订单 id
 */
public class Push {
    private int id;

    public int getId() {
        return id;
    }
}
