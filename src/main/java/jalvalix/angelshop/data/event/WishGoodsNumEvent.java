/*
 * Carries wishPosioint, position and a new quantity num, all plain ints with a getter and setter
 * each.
 */
package jalvalix.angelshop.data.event;

/**
 * 更新愿望中的商品数量
 */
public class WishGoodsNumEvent {

    private int wishPosioint;
    private int position;
    private int num;


    /**
     * All three parameters are ints, so swapping them still compiles; the order is wishPosioint,
     * position, num.
     */
    public WishGoodsNumEvent(int wishPosioint, int position, int num) {
        this.wishPosioint = wishPosioint;
        this.position = position;
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getWishPosioint() {
        return wishPosioint;
    }

    public void setWishPosioint(int wishPosioint) {
        this.wishPosioint = wishPosioint;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
