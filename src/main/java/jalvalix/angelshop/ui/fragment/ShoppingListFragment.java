/*
 * Displays one goods item taken from the arguments. initView reads the serialized Goods under the
 * "goods" key, loads its image path into the image view and sets its name. The arguments must hold
 * that key with a non-null Goods, because both are dereferenced without checks.
 */
package jalvalix.angelshop.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.di.AppComponent;
import jalvalix.angelshop.ui.fragment.base.BaseFragment;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.ViewUtils;

public class ShoppingListFragment extends BaseFragment {


    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_des)
    TextView tvDes;
    Goods goods;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_shopping_list;
    }

    @Override
    protected void initView() {


        goods = (Goods) getArguments().getSerializable("goods");
        ImageLoaderUtils.displayImage(ivImage, goods.getImagePath());
        ViewUtils.setTextView(tvGoodsName, goods.getName());

    }

    @Override
    public void initData() {

    }

    @Override
    protected void initAppComponent(AppComponent appComponent) {

    }
}
