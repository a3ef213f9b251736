/*
 * A tab page that shows a list through ShareDisAdapter and can swap that list for a placeholder
 * image. When built with a CustomViewPager, it registers its root view with that pager at position
 * 2. The no-argument constructor leaves the pager null, so that registration is skipped.
 * hideReView and showReView each set the two views to opposite visibility, so one of them is shown
 * at a time.
 */
package jalvalix.angelshop.ui.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.adapter.ShareDisAdapter;
import jalvalix.angelshop.ui.fragment.base.BaseFragment;
import jalvalix.angelshop.widget.CustomViewPager;

public class ShareDisFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_view)
    ImageView iv_view;
    private CustomViewPager vp;
    public ShareDisAdapter shareDisAdapter;

    public ShareDisFragment() {


    }

    /**
     * The framework recreates fragments through the no-argument constructor, which leaves vp null,
     * so setObjectForPosition then does nothing.
     */
    @SuppressLint("ValidFragment")
    public ShareDisFragment(CustomViewPager vp_viewpager) {
        this.vp = vp_viewpager;
    }

    @Override
    protected void setObjectForPosition(View view) {
        if (vp != null) {
            vp.setObjectForPosition(view, 2);
        }

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_comment_dis;
    }

    @Override
    protected void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        shareDisAdapter = new ShareDisAdapter(getActivity());
        recyclerView.setAdapter(shareDisAdapter);

    }

    @Override
    public void initData() {

    }


    /**
     * Needs initView to have bound both views; it hides the list and shows the image.
     */
    public void hideReView() {
        recyclerView.setVisibility(View.GONE);
        iv_view.setVisibility(View.VISIBLE);
    }

    public void showReView() {
        recyclerView.setVisibility(View.VISIBLE);
        iv_view.setVisibility(View.GONE);
    }
}
