/*
 * Shows buyer reviews with five filter tabs (all, good, middle, bad, with pictures) above a list
 * backed by GoodsEvaAdapter. Tapping a tab stores its index in position. chooseTab then restyles
 * the tabs and asks the host's CallBack to load that category; the fragment fetches no data
 * itself. Counts handed in through setNumInfo reach the labels only in onResume, so they must be
 * set before the fragment resumes. ButterKnife binds the views in onCreateView and unbinds them in
 * onDestroyView.
 */
package jalvalix.angelshop.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.adapter.GoodsEvaAdapter;
import jalvalix.angelshop.ui.fragment.base.BaseFragment;
import jalvalix.angelshop.util.ViewUtils;

/**
 * 买家评价
 */

public class BuyerCommentFragment extends BaseFragment {
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.v_all)
    View vAll;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.tv_good)
    TextView tvGood;
    @BindView(R.id.v_good)
    View vGood;
    @BindView(R.id.rl_good)
    RelativeLayout rlGood;
    @BindView(R.id.tv_mid)
    TextView tvMid;
    @BindView(R.id.v_mid)
    View vMid;
    @BindView(R.id.rl_mid)
    RelativeLayout rlMid;
    @BindView(R.id.tv_bad)
    TextView tvBad;
    @BindView(R.id.v_bad)
    View vBad;
    @BindView(R.id.rl_bad)
    RelativeLayout rlBad;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.v_pic)
    View vPic;
    @BindView(R.id.rl_pic)
    RelativeLayout rlPic;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_good_num)
    TextView tvGoodNum;
    @BindView(R.id.tv_mid_num)
    TextView tvMidNum;
    @BindView(R.id.tv_bad_num)
    TextView tvBadNum;
    @BindView(R.id.tv_pic_num)
    TextView tvPicNum;
    /**
     * May stay null, in which case tab changes request nothing.
     */
    private CallBack callBack;
    /**
     * chooseTab's switch matches only 0 to 4; any other value leaves every tab unselected but
     * still sends a request.
     */
    private int position = 0;//0：全部；1：好评；2：中评；3：差评；4：有图
    /**
     * These start at 0 and are shown as 0 until setNumInfo supplies real values.
     */
    private int statReview = 0, statGoodsReview = 0, statMiddleReview = 0, statBadReview = 0, statImageReview = 0;
    /**
     * Public; it is created in initView, so it is null before that runs.
     */
    public GoodsEvaAdapter goodsEvaAdapter;

    /**
     * Each row sets its own index and reruns chooseTab, so tapping the tab that is already
     * selected requests its data again.
     */
    @OnClick({R.id.rl_all, R.id.rl_good, R.id.rl_mid, R.id.rl_bad, R.id.rl_pic})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_all:
                position = 0;
                chooseTab();
                break;
            case R.id.rl_good:
                position = 1;
                chooseTab();
                break;
            case R.id.rl_mid:
                position = 2;
                chooseTab();
                break;
            case R.id.rl_bad:
                position = 3;
                chooseTab();
                break;
            case R.id.rl_pic:
                position = 4;
                chooseTab();
                break;
        }
    }

    @Override
    protected void setObjectForPosition(View contentView) {
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_buyer_comment;
    }

    @Override
    protected void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        goodsEvaAdapter = new GoodsEvaAdapter(getContext());
        recyclerView.setAdapter(goodsEvaAdapter);

    }

    @Override
    public void initData() {
        super.initData();
        // On first load position is 0, so this highlights "all" and sends the initial request to
        // the callback.
        chooseTab();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Every @BindView field stays null until this bind runs on the view that
        // super.onCreateView inflated.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so chooseTab or onResume must not run after the view is
        // destroyed.
        unbinder.unbind();
    }

    /**
     * 设置回调
     *
     * @param callBack
     */
    public void setCallBack(CallBack callBack) {
        // Must be set before initData or a tab tap runs chooseTab, or that request is silently
        // dropped.
        this.callBack = callBack;
    }

    /**
     * The public no-argument constructor lets the system recreate the fragment.
     */
    @SuppressLint("ValidFragment")
    public BuyerCommentFragment() {
    }

    /**
     * Resets all five tabs to the unselected colour with hidden indicators, then highlights only
     * the one at position. For example, position 2 shows vMid and colours tvMid and tvMidNum with
     * the selected colour, and then getData(true) sends the request.
     */
    private void chooseTab() {
        tvAll.setTextColor(getResources().getColor(R.color.good_list_query_color_n));
        tvGood.setTextColor(getResources().getColor(R.color.good_list_query_color_n));
        tvMid.setTextColor(getResources().getColor(R.color.good_list_query_color_n));
        tvBad.setTextColor(getResources().getColor(R.color.good_list_query_color_n));
        tvPic.setTextColor(getResources().getColor(R.color.good_list_query_color_n));

        tvAllNum.setTextColor(getResources().getColor(R.color.good_list_query_color_n));
        tvGoodNum.setTextColor(getResources().getColor(R.color.good_list_query_color_n));
        tvMidNum.setTextColor(getResources().getColor(R.color.good_list_query_color_n));
        tvBadNum.setTextColor(getResources().getColor(R.color.good_list_query_color_n));
        tvPicNum.setTextColor(getResources().getColor(R.color.good_list_query_color_n));

        vAll.setVisibility(View.INVISIBLE);
        vGood.setVisibility(View.INVISIBLE);
        vMid.setVisibility(View.INVISIBLE);
        vBad.setVisibility(View.INVISIBLE);
        vPic.setVisibility(View.INVISIBLE);

        switch (position) {
            case 0://全部
                vAll.setVisibility(View.VISIBLE);
                tvAll.setTextColor(getResources().getColor(R.color.good_list_query_color_s));
                tvAllNum.setTextColor(getResources().getColor(R.color.good_list_query_color_s));
                break;
            case 1://好评
                vGood.setVisibility(View.VISIBLE);
                tvGood.setTextColor(getResources().getColor(R.color.good_list_query_color_s));
                tvGoodNum.setTextColor(getResources().getColor(R.color.good_list_query_color_s));
                break;
            case 2://中评
                vMid.setVisibility(View.VISIBLE);
                tvMid.setTextColor(getResources().getColor(R.color.good_list_query_color_s));
                tvMidNum.setTextColor(getResources().getColor(R.color.good_list_query_color_s));
                break;
            case 3://差评
                vBad.setVisibility(View.VISIBLE);
                tvBad.setTextColor(getResources().getColor(R.color.good_list_query_color_s));
                tvBadNum.setTextColor(getResources().getColor(R.color.good_list_query_color_s));
                break;
            case 4:
                vPic.setVisibility(View.VISIBLE);
                tvPic.setTextColor(getResources().getColor(R.color.good_list_query_color_s));
                tvPicNum.setTextColor(getResources().getColor(R.color.good_list_query_color_s));
                break;
        }
        //请求数据
        getData(true);
    }

    /**
     * 获取数据
     */
    private void getData(boolean isClear) {
        // With no callback registered, the request is skipped.
        if (callBack != null) {
            callBack.onChooseListener(position, isClear);
        }
    }

    /**
     * 自定义回调接口
     */
    public interface CallBack {
        /**
         * position is the tab index 0 to 4; chooseTab, the only caller of getData, always passes
         * true for isClear.
         */
        void onChooseListener(int position, boolean isClear);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Prepending "" turns the count into text; for example, 12 becomes "12".
        ViewUtils.setTextView(tvAllNum, "" + statReview);
        ViewUtils.setTextView(tvGoodNum, "" + statGoodsReview);
        ViewUtils.setTextView(tvMidNum, "" + statMiddleReview);
        ViewUtils.setTextView(tvBadNum, "" + statBadReview);
        ViewUtils.setTextView(tvPicNum, "" + statImageReview);

    }

    /**
     * Only stores the counts; the labels change on the next onResume, not on this call.
     */
    public void setNumInfo(int statReview, int statGoodsReview, int statMiddleReview, int statBadReview, int statImageReview) {
        this.statReview = statReview;
        this.statGoodsReview = statGoodsReview;
        this.statMiddleReview = statMiddleReview;
        this.statBadReview = statBadReview;
        this.statImageReview = statImageReview;
    }
}
