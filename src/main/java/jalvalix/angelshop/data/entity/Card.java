/*
 * Immutable pair of an id and a display name for a card type, both set once in the constructor.
 */
package jalvalix.angelshop.data.entity;

/**
 * 银行卡类型（开户地区）
 */
public class Card {
    private int id;
    private String name;

    public Card(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
