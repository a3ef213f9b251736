package jalvalix.angelshop.data.entity;

/**
 * 评价
 */
public class Review {
}
