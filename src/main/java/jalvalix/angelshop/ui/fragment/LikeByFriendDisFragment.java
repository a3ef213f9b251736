/*
 * Vertical list page for a CustomViewPager, backed by a ShareDisAdapter, with an image view that
 * can take the list's place. When built with the pager, the fragment registers its root view at
 * pager position 3; through the no-argument constructor vp stays null and that step is skipped.
 * Callers switch between list and image with hideReView and showReView.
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

/**
 * Description: 点赞  他人列表
 */
public class LikeByFriendDisFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Public so that other classes can reach the adapter and give it data.
     */
    public ShareDisAdapter praiseDisAdapter;
    @BindView(R.id.iv_view)
    ImageView iv_view;
    private CustomViewPager vp;

   public  LikeByFriendDisFragment(){

   }

   /**
    * Android recreates fragments through the no-argument constructor, and a fragment recreated
    * that way has a null pager.
    */
   @SuppressLint("ValidFragment")
   public LikeByFriendDisFragment(CustomViewPager vp_viewpager) {
       this.vp=vp_viewpager;
   }

   @Override
   protected void setObjectForPosition(View mRootView) {
        if (vp != null) {
            // Position 3 is fixed, so this fragment has to be page 3 of the pager.
            vp.setObjectForPosition(mRootView, 3);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_comment_dis;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        praiseDisAdapter = new ShareDisAdapter(getActivity());
        recyclerView.setAdapter(praiseDisAdapter);
    }

    @Override
    public void initData() {

    }
    /**
     * The two methods always leave exactly one of the list and the image visible.
     */
    public void hideReView(){
        recyclerView.setVisibility(View.GONE);
        iv_view.setVisibility(View.VISIBLE);
    }

    public void showReView(){
        recyclerView.setVisibility(View.VISIBLE);
        iv_view.setVisibility(View.GONE);
    }
}
