/*
 * Wraps a single selected ProductCategory so it can be passed along as one event object.
 */
package jalvalix.angelshop.data.event;

import jalvalix.angelshop.data.entity.ProductCategory;

/**
 * 分类的选择
 */

public class CategoryChooseEvent {
    private ProductCategory productCategory;

    public CategoryChooseEvent(ProductCategory productCategory) {
        this.productCategory = productCategory;
    }

    /**
     * Despite its name, this returns the wrapped ProductCategory.
     */
    public ProductCategory getLanguage() {
        return productCategory;
    }

    public void setLanguage(ProductCategory productCategory) {
        this.productCategory = productCategory;
    }
}
