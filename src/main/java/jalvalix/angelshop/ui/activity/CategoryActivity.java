/*
 * Lets the user pick a product category from a local database table and reports the choice on the
 * default EventBus. initView reads the previously chosen category id from the intent and sets up
 * the list and its item callback. initData then loads every row off the main thread with an
 * AsyncTask, marks the row whose id matches, and hands the list to the adapter. Tapping a row
 * posts a CategoryChooseEvent and closes the screen.
 */
package jalvalix.angelshop.ui.activity;

import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.ProductCategory;
import jalvalix.angelshop.data.event.CategoryChooseEvent;
import jalvalix.angelshop.db.SQLdm;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.ChooseCategoryAdapter;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.widget.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择商品分类
 */
public class CategoryActivity extends BaseActivity {

    @BindView(R.id.title_view)
    CustomTitleView title_view;
    @BindView(R.id.rv_language)
    RecyclerView rv_language;
    private ChooseCategoryAdapter chooseCategoryAdapter;
    private String categoryId = "";
    private List<ProductCategory> productCategoryList;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_language;
    }

    @Override
    protected void initView() {
        title_view.setTitleText(R.string.product_category);
        title_view.setBackClick(finishListener());
        // This value is null when the intent has no "categoryId" extra.
        categoryId = getIntent().getStringExtra("categoryId");
        productCategoryList = new ArrayList<>();
        chooseCategoryAdapter = new ChooseCategoryAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_language.setLayoutManager(manager);
        rv_language.setAdapter(chooseCategoryAdapter);
        chooseCategoryAdapter.setItemCallBack(new ChooseCategoryAdapter.ItemCallBack() {

            @Override
            public void onItemListener(ProductCategory category) {
                EventBus.getDefault().post(new CategoryChooseEvent(category));
                finish();
            }


        });
    }

    @Override
    public void initData() {
        SQLdm sqLdm=new SQLdm();
        // The query in doInBackground runs on a worker thread. onPreExecute and onPostExecute run
        // on the UI thread, so the progress indicator and the adapter are updated there.
        new AsyncTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgress();
            }
            @Override
            protected void onCancelled() {
                super.onCancelled();
                // onPostExecute is not called when the task is cancelled, so the progress shown in
                // onPreExecute is dismissed here instead.
                dismissProgress();
            }
            @Override
            protected Object doInBackground(Object[] params) {
                // Selects every row of the category table, with no selection arguments.
                List<ProductCategory> objects=sqLdm.getAllCategory(CategoryActivity.this,"select * from category ",null);
                return objects;
            }
            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                dismissProgress();
                // A null result leaves the list empty and the adapter unchanged, and the progress
                // indicator has already been dismissed above.
                if (o!=null){
                    productCategoryList.addAll((List) o);
                    // mark the previously chosen category
                    if (StringUtil.isNotEmpty(categoryId)) {
                        for (ProductCategory productCategory : productCategoryList) {
                            // The call is categoryId.equals(...), so a row with a null id does not
                            // throw. Because of the break, only the first matching row is marked
                            // as chosen.
                            if (categoryId.equals(productCategory.getId())) {
                                productCategory.setChoose(true);
                                break;
                            }
                        }
                    }
                    chooseCategoryAdapter.setData(productCategoryList);
                }

            }
        }.execute();
    }
}
