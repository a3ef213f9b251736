/*
 * Shows a full-height, bottom-animated sheet listing a product's parameters: number, category,
 * brand, brand country, place of manufacture, fitting and weight. The constructor finds each
 * TextView once, and each setter passes one string to ViewUtils.setTextView for its view. The
 * views iv_del, ok and v_view only dismiss the sheet.
 */
package jalvalix.angelshop.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.util.CommonUtils;
import jalvalix.angelshop.util.ViewUtils;

/**
 * 产品参数
 */
public class ProductParaPop extends PopupWindow {

    /**
     * Package-visible, so code in the same package can reach the views directly; each is assigned
     * once in the constructor.
     */
    TextView tv_product_no, tv_category, tv_brand, tv_brand_country, tv_manufactured_in, tv_fit_for, tv_product_weight;

    public ProductParaPop(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_product_parameter, null);
        setWidth(LinearLayout.LayoutParams.FILL_PARENT);
        // The context is cast to Activity to get the screen height, so it must be one.
        setHeight(CommonUtils.getScreenHeight((Activity) context));
        // With clipping off and a transparent background the sheet may draw past the screen
        // bounds.
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        tv_product_no = (TextView) contentView.findViewById(R.id.tv_product_no);
        tv_category = (TextView) contentView.findViewById(R.id.tv_category);
        tv_brand = (TextView) contentView.findViewById(R.id.tv_brand);
        tv_brand_country = (TextView) contentView.findViewById(R.id.tv_brand_country);
        tv_manufactured_in = (TextView) contentView.findViewById(R.id.tv_manufactured_in);
        tv_fit_for = (TextView) contentView.findViewById(R.id.tv_fit_for);
        tv_product_weight = (TextView) contentView.findViewById(R.id.tv_product_weight);
        contentView.findViewById(R.id.iv_del).setOnClickListener(view -> dismiss());
        contentView.findViewById(R.id.ok).setOnClickListener(view -> dismiss());
        contentView.findViewById(R.id.v_view).setOnClickListener(view -> dismiss());
        setAnimationStyle(R.style.CustomBottomAnimateStyle);
        setContentView(contentView);
    }

    /**
     * Each setter targets a view found at construction, so the setters can be called before or
     * after the sheet is shown.
     */
    public void setTv_product_no(String tv_product_no) {
        ViewUtils.setTextView(this.tv_product_no, tv_product_no);
    }

    public void setTv_category(String tv_category) {
        ViewUtils.setTextView(this.tv_category, tv_category);
    }

    public void setTv_brand(String tv_brand) {
        ViewUtils.setTextView(this.tv_brand, tv_brand);
    }

    public void setTv_brand_country(String tv_brand_country) {
        ViewUtils.setTextView(this.tv_brand_country, tv_brand_country);
    }

    public void setTv_manufactured_in(String tv_manufactured_in) {
        ViewUtils.setTextView(this.tv_manufactured_in, tv_manufactured_in);
    }

    public void setTv_fit_for(String tv_fit_for) {
        ViewUtils.setTextView(this.tv_fit_for, tv_fit_for);
    }

    public void setTv_product_weight(String tv_product_weight) {
        ViewUtils.setTextView(this.tv_product_weight, tv_product_weight);
    }
}
