/*
 * Carries one Card that is fixed at construction and read through getCard, since there is no
 * setter.
 */
package jalvalix.angelshop.data.event;

import jalvalix.angelshop.data.entity.Card;

/**
 * 卡类型的改变
 */
public class ResetCardType {
    Card card;

    public Card getCard() {
        return card;
    }

    public ResetCardType (Card card) {
        this.card = card;
    }
}
