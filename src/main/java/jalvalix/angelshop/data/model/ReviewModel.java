package jalvalix.angelshop.data.model;

import jalvalix.angelshop.data.entity.BaseQuery;

/**
 * 评价列表（ReviewList）
 */
public class ReviewModel extends BaseQuery {
}
