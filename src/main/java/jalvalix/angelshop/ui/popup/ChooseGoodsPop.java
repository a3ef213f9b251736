/*
 * Shows a bottom popup where the shopper picks a spec, then one of that spec's sub-options (lease
 * terms), an optional maintenance mode and a quantity, and reports the choice through CallBack
 * when buy is tapped. The three TagFlowLayouts are chained: clicking a spec refills the shared
 * sonSpecsBeanList in place and reruns setLease, which rebuilds the lease tags over that list, and
 * choosing the "买断" lease reveals the maintenance tags. The fields specs, sonSpecs, maintenance
 * and count hold the current choice, and setViewData redraws the image, price and summary from
 * them after each change.
 */
package jalvalix.angelshop.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述: 商品选择的弹窗
 */

public class ChooseGoodsPop extends PopupWindow {

    private Context mContext;
    /**
     * 0 preselects the first lease term that is not "买断"; any other value preselects "买断" with
     * platform maintenance, and setLease then resets it to 0 so this happens only once.
     */
    private  int mBuyType=0;
    private ImageView iv_avatar;
    private TextView tv_speci_name;
    private TextView tv_speci_money;
    private EditText tv_count;
    private CallBack callBack;

    private TagFlowLayout fl_spec;

    private TagFlowLayout fl_lease;

    private TagFlowLayout fl_maintenance;

    /**
     * Currently chosen sub-option; its image and price drive the header, and it is what onClickBuy
     * receives.
     */
    private Good.SpecsBean.SonSpecsBean sonSpecs;
    private Good.SpecsBean specs;

    private TextView tv_maintenance;

    private TextView tv1;

    /**
     * Holds the sub-options of the chosen spec and is passed straight to the lease adapter; it is
     * cleared and refilled in place whenever the spec changes.
     */
    List<Good.SpecsBean.SonSpecsBean> sonSpecsBeanList = new ArrayList<>();

    /**
     * Index maintenance - 1 picks the label, so tag position 0 matches maintenance 1 and position
     * 1 matches 2.
     */
    List<String> mMaintenanceList = Arrays.asList(new String[]{"平台维护", "自维护"});

    /**
     * Quantity sent on buy; the minus button stops at 1, but typed input can set 0.
     */
    int count = 1;
    int maintenance = 0;//1,平台维护;2,自维护
    View viewSpec = null;

    /**
     * Lease name that reveals the maintenance choice and makes buy require a maintenance mode.
     */
    private String leastType = "买断";
    /**
     * These are assigned in the tag getView callbacks with the name of each tag view built, and
     * buy only checks that they are non-empty.
     */
    private String chooseSpec = "";
    private String chooseLease = "";
    private String chooseMaintenance = "";


    public ChooseGoodsPop(Context context, List<Good.SpecsBean> specsBeanList, int buyType) {
        mContext = context;
        mBuyType=buyType;
        View mainView = LayoutInflater.from(context).inflate(R.layout.pop_choose_goods, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The cast requires an Activity context; the height is the full screen, so the popup
        // covers it.
        setHeight(CommonUtils.getScreenHeight((Activity) context));
        setClippingEnabled(false);

        iv_avatar = mainView.findViewById(R.id.iv_avatar);
        tv_speci_name = mainView.findViewById(R.id.tv_speci_name);
        tv_speci_money = mainView.findViewById(R.id.tv_speci_money);
        tv_count = mainView.findViewById(R.id.tv_count);
        tv_count.addTextChangedListener(textWatcher);
        fl_spec = mainView.findViewById(R.id.fl_layout);
        fl_lease = mainView.findViewById(R.id.fl_layout1);
        fl_maintenance = mainView.findViewById(R.id.fl_layout2);
        tv_maintenance = mainView.findViewById(R.id.tv);
        tv1 = mainView.findViewById(R.id.tv1);

        // Tapping the backdrop or the close icon only dismisses; no callback fires.
        mainView.findViewById(R.id.v_view).setOnClickListener(v -> dismiss());
        mainView.findViewById(R.id.iv_del).setOnClickListener(v -> dismiss());

        // Decrement stops at 1; writing the text also runs textWatcher, which parses it back into
        // count.
        mainView.findViewById(R.id.tv_reduce).setOnClickListener(v -> {
            if (count > 1) {
                count --;
            }
            ViewUtils.setTextView(tv_count, "" + count);
        });
        mainView.findViewById(R.id.tv_plus).setOnClickListener(v -> {
            count ++;
            ViewUtils.setTextView(tv_count, "" + count);
        });

        mainView.findViewById(R.id.tv_buy).setOnClickListener(listener);

        setSpec(context, specsBeanList);
        // Loads the first spec's sub-options so setLease has lease tags to build and preselect;
        // specsBeanList must be non-empty or get(0) throws.
        sonSpecsBeanList.clear();
        sonSpecsBeanList.addAll(specsBeanList.get(0).getSonSpecs());

        setLease();
        setMaintenance();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.CustomBottomAnimateStyle);
        setContentView(mainView);
        setFocusable(true);
    }

    private void setSpec(Context context, List<Good.SpecsBean> specsBeanList) {
        // Switching spec refills the lease list, resets sonSpecs to that spec's first entry and
        // reruns setLease, which hides maintenance and reapplies the default lease selection.
        fl_spec.setOnTagClickListener((view, position, parent) -> {
            sonSpecsBeanList.clear();
            sonSpecsBeanList.addAll(specsBeanList.get(position).getSonSpecs());
            specs = specsBeanList.get(position);
            sonSpecs = sonSpecsBeanList.get(0);
            //判断  0 未选择  1平台维护  2用户自己维护
            setViewData();
            setLease();
            return true;
        });

        fl_spec.setMaxSelectCount(1);
        fl_spec.setAdapter(new TagAdapter<Good.SpecsBean>(specsBeanList) {
            @Override
            public View getView(FlowLayout parent, int position, Good.SpecsBean specsBean) {
                View v = LayoutInflater.from(context).inflate(R.layout.item_speci_choose, fl_spec, false);
                TextView tv_speci = (TextView) v.findViewById(R.id.tv_speci);
                ViewUtils.setTextView(tv_speci, specsBean.getName());
                // Each tag view built resets the fields to the first spec and its first
                // sub-option, so binding leaves spec 0 as the current choice.
                sonSpecsBeanList.clear();
                sonSpecsBeanList.addAll(specsBeanList.get(0).getSonSpecs());
                specs = specsBeanList.get(0);
                sonSpecs = sonSpecsBeanList.get(0);
                chooseSpec = specs.getName();
                setViewData();

                if (position == 0) {
                    viewSpec = v;
                }
                return v;
            }
        });

        // Marks tag 0 selected to match the fields set during binding.
        fl_spec.getAdapter().setSelectedList(0);
    }

    private void setLease() {
        //判断  0 未选择  1平台维护  2用户自己维护
        maintenance = 0;
        tv_maintenance.setVisibility(View.GONE);
        fl_maintenance.setVisibility(View.GONE);
        tv1.setVisibility(View.GONE);
        // Example: tapping "买断" sets maintenance to 1, shows the maintenance section and reselects
        // its first tag (platform); tapping any other term sets maintenance back to 0 and hides
        // it.
        fl_lease.setOnTagClickListener((view, position, parent) -> {
            sonSpecs = sonSpecsBeanList.get(position);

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
            fl_maintenance.getAdapter().setSelectedList(0);
            return true;
        });

        fl_lease.setMaxSelectCount(1);
        // A new adapter over the shared list is set on each call, so a spec change rebuilds the
        // lease tags.
        fl_lease.setAdapter(new TagAdapter<Good.SpecsBean.SonSpecsBean>(sonSpecsBeanList) {
            @Override
            public View getView(FlowLayout parent, int position, Good.SpecsBean.SonSpecsBean specsBean) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_speci_choose, fl_spec, false);
                TextView tv_speci = (TextView) v.findViewById(R.id.tv_speci);
                ViewUtils.setTextView(tv_speci, specsBean.getName());
                chooseLease = specsBean.getName();
                setViewData();
                return v;
            }
        });
        //0：默认选中首个非买断租期；其他（租转买）：默认选中买断
        if(mBuyType==0){
            // If no term matches, nothing is selected and sonSpecs keeps its earlier value.
            for(int i=0;i<sonSpecsBeanList.size();i++){
                if (!sonSpecsBeanList.get(i).getName().equals("买断")) {
                    fl_lease.getAdapter().setSelectedList(i);
                    sonSpecs =sonSpecsBeanList.get(i);
                    break;
                }
            }
        }else{
            for(int i=0;i<sonSpecsBeanList.size();i++){
                if (sonSpecsBeanList.get(i).getName().equals("买断")) {
                    sonSpecs=sonSpecsBeanList.get(i);
                    fl_lease.getAdapter().setSelectedList(i);
                    //默认选平台维护
                    tv_maintenance.setVisibility(View.VISIBLE);
                    fl_maintenance.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.VISIBLE);
                    ViewUtils.setTextView(tv1, "免费赠送2年服务费，2年后将收取一定的服务费");
                    maintenance = 1;
                    // Cleared so later setLease calls from spec clicks use the non-buyout default.
                    mBuyType=0;
                    break;
                }
            }
        }
        setViewData();
    }

    private void setMaintenance() {
        fl_maintenance.setOnTagClickListener((view, position, parent) -> {
            // Position 0 maps to 1 and position 1 to 2, following mMaintenanceList; only the
            // platform option's hint says a fee is charged after the two free years.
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

        fl_maintenance.setMaxSelectCount(1);
        fl_maintenance.setAdapter(new TagAdapter<String>(mMaintenanceList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_speci_choose, fl_spec, false);
                TextView tv_speci = (TextView) v.findViewById(R.id.tv_speci);
                ViewUtils.setTextView(tv_speci, s);
                chooseMaintenance = s;
                return v;
            }
        });
        fl_maintenance.getAdapter().setSelectedList(0);
    }

    /**
     * Requires specs and sonSpecs to be set, and the price must parse as a float or
     * NumberFormatException is thrown. Example: spec "A", lease "买断", maintenance 2 gives
     * "已选：A、买断、自维护".
     */
    private void setViewData() {
        ImageLoaderUtils.displayImage(iv_avatar, sonSpecs.getImagePath());
        // The name view receives the formatted price, while tv_speci_money receives the selection
        // summary built below.
        ViewUtils.setTextView(tv_speci_name, NumberUtil.getPriceFormat(Float.parseFloat(sonSpecs.getPrice()), 1));
        StringBuffer sb = new StringBuffer();
        sb.append("已选：");
        sb.append(specs.getName());
        if (sonSpecs != null) {
            sb.append("、");
            sb.append(sonSpecs.getName());
            if (sonSpecs.getName().equals("买断") && maintenance > 0) {
                sb.append("、");
                sb.append(mMaintenanceList.get(maintenance - 1));
            }
        }
        ViewUtils.setTextView(tv_speci_money, sb.toString());
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onClickBuy(Good.SpecsBean.SonSpecsBean sonSpecs, int count, int maintenance, Good.SpecsBean specs);
    }

    private boolean textWatcherFlag = false;

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // setTextView inside this callback fires it again; the flag makes that nested call do
            // nothing.
            if (!textWatcherFlag) {
                textWatcherFlag = true;
                String numStr = tv_count.getText().toString().trim();
                try {
                    int num = Integer.parseInt(numStr);
                    if (num == 0) {
                        ViewUtils.setTextView(tv_count, "0");
                    }
                    // A typed 0 is stored as count 0; empty or non-numeric text leaves count
                    // unchanged.
                    count = num;
                } catch (NumberFormatException e) {
                    // 输入为空或非数字时不做处理
                }
                textWatcherFlag = false;
            }
        }
    };

    /**
     * 按钮监听
     */
    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Nothing happens when no callback is set. Checks run in order: spec, lease, then
            // maintenance only for "买断"; other terms reach the callback with maintenance 0.
            switch (view.getId()) {
                case R.id.tv_buy:
                    if (callBack != null) {
                        if (StringUtil.isEmpty(chooseSpec)) {
                            ToastUtil.showShort("请选择颜色");
                        } else if (StringUtil.isEmpty(chooseLease)) {
                            ToastUtil.showShort("请选择租期");
                        } else if (leastType.equals(sonSpecs.getName()) && maintenance == 0) {
                            ToastUtil.showShort("请选择维护方式");
                        } else {
                            callBack.onClickBuy(sonSpecs, count, maintenance,specs);
                        }
                    }
                    break;
            }
        }
    };


}
