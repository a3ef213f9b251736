/*
 * A full-screen bottom sheet lets the user pick one lease option (a son spec) of a spec and, when
 * that option is the buy-out one, a maintenance mode, then hands the choice to
 * CallBack.onClickBuy. The constructor binds views, setLease fills the lease tags and preselects
 * the son spec passed in, and setMaintenance fills two maintenance tags with the first
 * preselected. The field sonSpecs always holds the current pick and drives the image and price
 * shown by setViewData. The field maintenance holds 0 for none, 1 for the first maintenance tag
 * and 2 for the second.
 */
package jalvalix.angelshop.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Good;
import jalvalix.angelshop.util.CommonUtils;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.NumberUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.widget.tagflow.TagAdapter;
import jalvalix.angelshop.widget.tagflow.TagFlowLayout;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.Arrays;
import java.util.List;

public class ChooseGoodsLeasePop extends PopupWindow {

    private final Context mContext;
    private Good.SpecsBean.SonSpecsBean sonSpecs;
    private Good.SpecsBean spec = null;
    private ImageView iv_avatar;
    private TextView tv_speci_name, tv_maintenance, tv1;
    private List<String> mMaintenanceList = Arrays.asList("平台维护", "自维护");
    private TagFlowLayout fl_lease, fl_maintenance;
    /**
     * count stays 1 and is passed unchanged to the callback.
     */
    int buyType, count = 1, maintenance = 0;
    private String leaseStr = "", maintenanceStr = "";
    View viewSpec = null;
    /**
     * leastType is the son spec name compared against each pick to detect the buy-out option.
     */
    private String leastType = "买断", chooseLease = "", chooseMaintenance = "";
    private Good.SpecsBean specs;

    public ChooseGoodsLeasePop(Context context, Good.SpecsBean.SonSpecsBean sonSpecs, Good.SpecsBean spec) {
        this.mContext = context;
        this.sonSpecs = sonSpecs;
        this.spec = spec;
        chooseLease = sonSpecs.getName();

        View view = LayoutInflater.from(context).inflate(R.layout.pop_choose_goods_lease, null);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(CommonUtils.getScreenHeight((Activity) context));
        setClippingEnabled(false);

        iv_avatar = view.findViewById(R.id.iv_avatar);
        tv_speci_name = view.findViewById(R.id.tv_speci_name);
        fl_lease = view.findViewById(R.id.fl_layout1);
        fl_maintenance = view.findViewById(R.id.fl_layout2);
        tv_maintenance = view.findViewById(R.id.tv);
        tv1 = view.findViewById(R.id.tv1);
        view.findViewById(R.id.v_view).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.iv_del).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_buy).setOnClickListener(listener);

        // The lease tap handler only reaches the maintenance adapter on a later tap, so
        // setMaintenance running after setLease is enough.
        setLease();
        setMaintenance();

        setBackgroundDrawable(new ColorDrawable(0));

        setOutsideTouchable(true);
        setAnimationStyle(R.style.CustomBottomAnimateStyle);
        setContentView(view);

    }

    /**
     * Replaces the current pick with the son spec at this position of the spec's list; the
     * position must be in range.
     */
    private void getSonSpecs(int position) {
        sonSpecs = spec.getSonSpecs().get(position);
    }

    private void setLease() {
        maintenance = 0;
        tv_maintenance.setVisibility(View.GONE);
        fl_maintenance.setVisibility(View.GONE);

        // The maintenance choice only applies to the buy-out option
        fl_lease.setOnTagClickListener((view, position, parent) -> {
            // On a buy-out tap the maintenance block is shown with code 1; any other pick hides it
            // and resets the code to 0.
            getSonSpecs(position);
            if (leastType.equals(sonSpecs.getName())) {
                tv_maintenance.setVisibility(View.VISIBLE);
                fl_maintenance.setVisibility(View.VISIBLE);
                tv1.setVisibility(View.VISIBLE);
                ViewUtils.setTextView(tv1, "免费赠送2年服务费，2年后将收取一定的服务费");
                maintenance = 1;
            } else {
                maintenance = 0;
                tv_maintenance.setVisibility(View.GONE);
                fl_maintenance.setVisibility(View.GONE);
                tv1.setVisibility(View.GONE);
            }
            setViewData();
            // Reselecting the first maintenance tag keeps the UI in step with code 1 set above.
            fl_maintenance.getAdapter().setSelectedList(0);
            return true;
        });

        // With at most one selection the loop runs once at most; an empty set leaves maintenance
        // unchanged.
        fl_lease.setOnSelectListener(selectPosSet -> {

            for (Integer integer : selectPosSet) {
                if (leastType.equals(spec.getSonSpecs().get(integer).getName())) {
                    maintenance = 1;
                } else {
                    maintenance = 0;
                }
            }

            setViewData();
        });
        //设置限制选择的个数
        fl_lease.setMaxSelectCount(1);
        fl_lease.setAdapter(new TagAdapter<Good.SpecsBean.SonSpecsBean>(spec.getSonSpecs()) {

            @Override
            public View getView(FlowLayout parent, int position, Good.SpecsBean.SonSpecsBean sonSpecsBean) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_speci_choose, fl_maintenance, false);
                TextView tv_speci = (TextView) view.findViewById(R.id.tv_speci);
                ViewUtils.setTextView(tv_speci, sonSpecsBean.getName());
                // Each rendered item overwrites chooseLease, so it ends as the name of the last
                // item built, and each render refreshes image and price.
                chooseLease = sonSpecsBean.getName();

                setViewData();
                return view;
            }
        });
        //默认选中传入的规格
        int index = 0;
        // Finds the list index whose id equals the passed son spec's id; with ids [5,7,9] and id
        // 7, index is 1. If none match, index stays 0; on duplicates the last match wins.
        for (int i = 0; i < spec.getSonSpecs().size(); i++) {
            if (spec.getSonSpecs().get(i).getId() == sonSpecs.getId()) {
                index = i;
            }
        }
        // Re-reads the pick from the list so sonSpecs is the list's own instance at that index.
        getSonSpecs(index);
        // Only the buy-out option opens the maintenance block at start; otherwise it stays hidden
        // from the start of setLease.
        if (leastType.equals(sonSpecs.getName())) {
            tv_maintenance.setVisibility(View.VISIBLE);
            fl_maintenance.setVisibility(View.VISIBLE);
            tv1.setVisibility(View.VISIBLE);
            ViewUtils.setTextView(tv1, "免费赠送2年服务费，2年后将收取一定的服务费");
            maintenance = 1;
        }
        fl_lease.getAdapter().setSelectedList(index);
        setViewData();

    }

    private void setMaintenance() {
        fl_maintenance.setOnTagClickListener((view, position, parent) -> {
            // Tag position 0 maps to code 1 and position 1 to code 2, so 0 never comes from this
            // tap.
            if (position == 0) {
                maintenance = 1;
            } else if (position == 1) {
                maintenance = 2;
            }
            if (position == 0) {
                ViewUtils.setTextView(tv1, "免费赠送2年服务费，2年后将收取一定的服务费");
            } else {
                ViewUtils.setTextView(tv1, "免费赠送2年服务费");
            }

            setViewData();
            return true;
        });
        //设置限制选择的个数
        fl_maintenance.setMaxSelectCount(1);

        fl_maintenance.setAdapter(new TagAdapter<String>(mMaintenanceList) {

            @Override
            public View getView(FlowLayout parent, int position, String text) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_speci_choose, fl_lease, false);
                TextView tv_speci = (TextView) view.findViewById(R.id.tv_speci);
                chooseMaintenance = text;
                ViewUtils.setTextView(tv_speci, text);
                return view;
            }
        });

        //默认选中第一个
        fl_maintenance.getAdapter().setSelectedList(0);

    }

    private void setViewData() {
        ImageLoaderUtils.displayImage(iv_avatar, sonSpecs.getImagePath());
        // The price string is parsed with Float.parseFloat, so a non-numeric price throws
        // NumberFormatException.
        ViewUtils.setTextView(tv_speci_name, NumberUtil.getPriceFormat(Float.parseFloat(sonSpecs.getPrice()), 1));
    }


    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a callback a buy tap does nothing; the popup does not dismiss itself after
            // reporting.
            switch (v.getId()) {
                case R.id.tv_buy:
                    if (callBack != null) {
                        if (StringUtil.isEmpty(chooseLease)) {
                            ToastUtil.showShort("请选择租期");
                            return;
                        }
                        // Only the buy-out option needs a maintenance code; other options pass
                        // their current code, normally 0.
                        if (leastType.equals(sonSpecs.getName())) {
                            if (maintenance == 0) {
                                ToastUtil.showShort("请选择维护方式");
                                return;
                            }
                        }

                        callBack.onClickBuy(sonSpecs, count, maintenance);
                    }
                    break;
            }
        }
    };

    public void setCallBack(ChooseGoodsLeasePop.CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Stays null until setCallBack is called.
     */
    private CallBack callBack;

    public interface CallBack {

        void onClickBuy(Good.SpecsBean.SonSpecsBean sonSpecsBean, int count, int maintenance);

    }
}
