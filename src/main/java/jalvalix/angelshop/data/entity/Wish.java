package jalvalix.angelshop.data.entity;

/**
 * 心愿（WishSubmit 的参数）
 */
public class Wish {
}
