/*
 * Shows a vertical list driven by a UsageIdeaDisAdapter inside a layout that also holds an image,
 * and lets callers swap between the two with hideReView and showReView. When it is built with a
 * CustomViewPager, it hands its root view to that pager under position 1 through
 * setObjectForPosition. When it is built without one, that step is skipped.
 */
package jalvalix.angelshop.ui.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.adapter.UsageIdeaDisAdapter;
import jalvalix.angelshop.ui.fragment.base.BaseFragment;
import jalvalix.angelshop.widget.CustomViewPager;

/**
 * 用法说明
 */

public class UsageIdeaDisFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_view)
    ImageView iv_view;
    public UsageIdeaDisAdapter usageIdeaDisAdapter;
    private CustomViewPager vp;

    /**
     * Kept for the framework, which recreates fragments through a public no-argument constructor;
     * an instance made this way has no pager, so vp stays null.
     */
    public UsageIdeaDisFragment() {
    }

    @SuppressLint("ValidFragment")
    public UsageIdeaDisFragment(CustomViewPager vp_viewpager) {
        this.vp = vp_viewpager;
    }


    @Override
    protected void setObjectForPosition(View rootView) {
        if (vp != null) {
            vp.setObjectForPosition(rootView, 1);
        }
    }



    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_comment_dis;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is created here, so usageIdeaDisAdapter stays null until initView has run.
        usageIdeaDisAdapter = new UsageIdeaDisAdapter(getActivity());
        recyclerView.setAdapter(usageIdeaDisAdapter);
    }

    @Override
    public void initData() {

    }

    /**
     * Both views must already be bound, so call this and showReView only after the fragment's view
     * exists.
     */
    public void hideReView()
    {
        recyclerView.setVisibility(View.GONE);
        iv_view.setVisibility(View.VISIBLE);
    }

    public void showReView()
    {
        recyclerView.setVisibility(View.VISIBLE);
        iv_view.setVisibility(View.GONE);
    }
}
