package jalvalix.angelshop.ui.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.adapter.CommentDisAdapter;
import jalvalix.angelshop.ui.fragment.base.BaseFragment;
import jalvalix.angelshop.widget.CustomViewPager;

/**
 * Comment list page inside a CustomViewPager. It shows either the list or a placeholder image.
 */
public class CommentDisFragment extends BaseFragment {
    @BindView(R.id.iv_view)
    ImageView iv_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CustomViewPager vp;

    public CommentDisAdapter commentDisAdapter;

    /**
     * Needed so the framework can re-create the fragment. vp stays null on this path.
     */
    public CommentDisFragment() {
    }

    @SuppressLint("ValidFragment")
    public CommentDisFragment(CustomViewPager vp) {
        this.vp = vp;
        // made with the page, so comments handed over before its views are made show once they are
        commentDisAdapter = new CommentDisAdapter(vp.getContext());
    }

    @Override
    protected void setObjectForPosition(View contentView) {
        // Registers this page's view with the pager at index 0.
        if (vp != null) {
            vp.setObjectForPosition(contentView, 0);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_comment_dis;
    }

    @Override
    protected void initView() {
        //init recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(commentDisAdapter);
        // the pager makes this page while it measures: measured again, it takes the height of comments that came first
        if (vp != null) {
            vp.post(vp::requestLayout);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * The two methods swap visibility so exactly one of the list and the placeholder image is
     * visible. Before the views are made they do nothing: the list shows by default.
     */
    public void hideReView(){
        if (recyclerView == null) return;
        recyclerView.setVisibility(View.GONE);
        iv_view.setVisibility(View.VISIBLE);
    }

    public void showReView(){
        if (recyclerView == null) return;
        recyclerView.setVisibility(View.VISIBLE);
        iv_view.setVisibility(View.GONE);
    }
}
