/*
 * Bottom-anchored purchase dialog where the user picks a spec, one of its lease options (son
 * specs), a maintenance mode when the lease named "买断" is chosen, and a quantity, then hands the
 * choice to a callback. Three tag flow layouts share state: spec clicks refill sonSpecsBeanList
 * and rebuild the lease tags, lease clicks show or hide the maintenance section, and each
 * selection change ends in setViewData, which redraws the image, price and summary. The
 * constructor runs setSpec, fills the son list, then runs setLease and setMaintenance in that
 * order. The buy button validates the selections before calling onClickBuy.
 */
package jalvalix.angelshop.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Good;
import jalvalix.angelshop.ui.popup.ChooseGoodsPop;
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
 * 商品选择
 */
public class ChooseGoodsDialog extends Dialog {
    private View root = null;
    private ImageView iv_avatar;
    private TextView tv_speci_money;
    private TextView tv_speci_name;
    private EditText tv_count;
    private TagFlowLayout fl_spec;
    private TagFlowLayout fl_lease;
    private TagFlowLayout fl_maintenance;
    private TextView tv_maintenance;
    private TextView tv1;
    private Context mContext;

    /**
     * Receives the purchase; while it is null, the buy button neither validates nor reports
     * anything.
     */
    private ChooseGoodsPop.CallBack callBack;

    /**
     * 0 makes setLease preselect the first lease not named "买断"; any other value preselects "买断"
     * and shows maintenance, and once that entry is found it is reset to 0.
     */
    private int mBuyType = 0;

    private Good.SpecsBean specs;
    private Good.SpecsBean.SonSpecsBean sonSpecs;

    /**
     * Lease options of the current spec; this one list instance backs the lease adapter and is
     * refilled in place on spec changes, so lease click positions index into it.
     */
    List<Good.SpecsBean.SonSpecsBean> sonSpecsBeanList = new ArrayList<>();
    /**
     * A position in this list is maintenance minus 1: maintenance 1 is "平台维护", 2 is "自维护", and 0
     * means no maintenance applies.
     */
    List<String> mMaintenanceList = Arrays.asList("平台维护", "自维护");

    /**
     * Quantity; the minus button floors it at 1, but typed text can set it to 0, which the buy
     * check rejects.
     */
    int count = 1;
    int maintenance = 0;

    View viewSpec = null;

    /**
     * Son spec name that marks the buyout lease, the only lease that needs a maintenance choice.
     */
    private String leastType = "买断";
    private String chooseSpec = "";
    private String chooseLease = "";
    private String chooseMaintenance = "";
    /**
     * Set while the watcher rewrites the count field, so the change event caused by that rewrite
     * is ignored instead of recursing.
     */
    private boolean textWatcherFlag = false;

    public ChooseGoodsDialog(Context context, List<Good.SpecsBean> specsBeanList, int buyType) {
        super(context, R.style.BottomDialogStyle);

        // Strips decor padding and makes the window full width and pinned to the bottom before any
        // content is set.
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(layoutParams);

        mContext = context;
        mBuyType = buyType;

        // Inflated without a parent so views can be looked up and wired in the constructor;
        // onCreate later installs it as the content.
        root = LayoutInflater.from(context).inflate(R.layout.pop_choose_goods, null);

        iv_avatar = root.findViewById(R.id.iv_avatar);
        tv_speci_name = root.findViewById(R.id.tv_speci_name);
        tv_speci_money = root.findViewById(R.id.tv_speci_money);

        tv_count = root.findViewById(R.id.tv_count);
        tv_count.addTextChangedListener(textWatcher);

        fl_spec = root.findViewById(R.id.fl_layout);
        fl_lease = root.findViewById(R.id.fl_layout1);
        fl_maintenance = root.findViewById(R.id.fl_layout2);
        tv_maintenance = root.findViewById(R.id.tv);
        tv1 = root.findViewById(R.id.tv1);

        root.findViewById(R.id.v_view).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.iv_del).setOnClickListener(v -> dismiss());
        // Both buttons write the new count back to the field, which routes through textWatcher and
        // sets count again from the text.
        root.findViewById(R.id.tv_reduce).setOnClickListener(v -> {
            if (count > 1) {
                count--;
            }
            ViewUtils.setTextView(tv_count, count + "");
        });
        root.findViewById(R.id.tv_plus).setOnClickListener(v -> {
            count++;
            ViewUtils.setTextView(tv_count, count + "");
        });
        root.findViewById(R.id.tv_buy).setOnClickListener(listener);

        // specsBeanList and its first entry's son specs must be non-empty, since index 0 is read
        // here and in the tag callbacks.
        setSpec(context, specsBeanList);

        // Seeds the lease options from the first spec, matching the spec preselected in setSpec,
        // before setLease builds its tags from this list.
        sonSpecsBeanList.clear();
        sonSpecsBeanList.addAll(specsBeanList.get(0).getSonSpecs());

        // setLease runs before setMaintenance, but its click listener only uses fl_maintenance's
        // adapter after construction, by which point setMaintenance has installed it.
        setLease();
        setMaintenance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(root);
    }

    /**
     * 设置规格
     */
    private void setSpec(Context context, List<Good.SpecsBean> specsBeanList) {
        // A spec click refills the shared lease list in place, takes the clicked spec with its
        // first lease, redraws, and calls setLease to rebuild the lease tags and the default
        // selection.
        fl_spec.setOnTagClickListener((view, position, parent) -> {
            sonSpecsBeanList.clear();
            sonSpecsBeanList.addAll(specsBeanList.get(position).getSonSpecs());

            specs = specsBeanList.get(position);
            sonSpecs = sonSpecsBeanList.get(0);

            setViewData();
            setLease();

            return true;
        });
        fl_spec.setMaxSelectCount(1);
        fl_spec.setAdapter(new TagAdapter<Good.SpecsBean>(specsBeanList) {
            @Override
            public View getView(FlowLayout parent, int position, Good.SpecsBean specsBean) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_speci_choose, fl_spec, false);
                TextView tv_speci = view.findViewById(R.id.tv_speci);
                ViewUtils.setTextView(tv_speci, specsBean.getName());

                // Building any spec tag resets the selection to the first spec and its first
                // lease, whatever position is being built, and stores that spec's name in
                // chooseSpec for the buy check.
                sonSpecsBeanList.clear();
                sonSpecsBeanList.addAll(specsBeanList.get(0).getSonSpecs());

                specs = specsBeanList.get(0);
                sonSpecs = sonSpecsBeanList.get(0);

                chooseSpec = specs.getName();

                setViewData();

                if (position == 0) {
                    viewSpec = view;
                }

                return view;
            }
        });

        // Marks the first spec tag as selected, matching the state getView set.
        fl_spec.getAdapter().setSelectedList(0);
    }

    /**
     * 设置租期
     */
    private void setLease() {
        // Each rebuild starts with maintenance 0 and the maintenance rows hidden; only a buyout
        // lease shows them again.
        maintenance = 0;
        tv_maintenance.setVisibility(View.GONE);
        fl_maintenance.setVisibility(View.GONE);
        tv1.setVisibility(View.GONE);

        fl_lease.setOnTagClickListener((view, position, parent) -> {
            sonSpecs = sonSpecsBeanList.get(position);

            // Choosing the buyout lease shows the maintenance section and defaults to maintenance
            // 1; any other lease hides it and sets maintenance 0, so the summary leaves out a
            // maintenance part.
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

            // Always reselects the first maintenance tag, in step with maintenance 1; for a
            // non-buyout lease the section is hidden anyway.
            fl_maintenance.getAdapter().setSelectedList(0);

            return true;
        });
        fl_lease.setMaxSelectCount(1);
        fl_lease.setAdapter(new TagAdapter<Good.SpecsBean.SonSpecsBean>(sonSpecsBeanList) {
            @Override
            public View getView(FlowLayout parent, int position, Good.SpecsBean.SonSpecsBean specsBean) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_speci_choose, fl_spec, false);
                TextView tv_speci = view.findViewById(R.id.tv_speci);
                ViewUtils.setTextView(tv_speci, specsBean.getName());

                // chooseLease ends up as the name of the last lease tag built; the buy check only
                // needs it to be non-empty.
                chooseLease = specsBean.getName();
                setViewData();

                return view;
            }
        });

        // Default lease: with mBuyType 0, a list of "买断" followed by another entry selects index
        // 1; otherwise the "买断" entry is selected with maintenance 1.
        if (mBuyType == 0) {
            for (int i = 0; i < sonSpecsBeanList.size(); i++) {
                if (!(sonSpecsBeanList.get(i).getName()).equals("买断")) {
                    fl_lease.getAdapter().setSelectedList(i);
                    sonSpecs = sonSpecsBeanList.get(i);
                    break;
                }
            }
        } else {
            for (int i = 0; i < sonSpecsBeanList.size(); i++) {
                if (sonSpecsBeanList.get(i).getName().equals("买断")) {
                    sonSpecs = sonSpecsBeanList.get(i);
                    fl_lease.getAdapter().setSelectedList(i);

                    tv_maintenance.setVisibility(View.VISIBLE);
                    fl_maintenance.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.VISIBLE);

                    ViewUtils.setTextView(tv1, "免费赠送2年服务费，2年后将收取一定的服务费");

                    maintenance = 1;
                    // Cleared so that rebuilds after later spec clicks fall back to the first
                    // non-buyout lease.
                    mBuyType = 0;
                    break;
                }
            }
        }

    }

    /**
     * 设置维护方式
     */
    private void setMaintenance() {
        fl_maintenance.setOnTagClickListener((view, position, parent) -> {
            // Tag position 0 maps to maintenance 1 and position 1 to maintenance 2; setViewData
            // undoes this offset when it reads mMaintenanceList.
            if (position == 0) {
                maintenance = 1;
            } else if (position == 1) {
                maintenance = 2;
            }

            // The note under the section depends on the option: only position 0 keeps the text
            // about a fee charged after 2 years.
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
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_speci_choose, fl_spec, false);
                TextView tv_speci = view.findViewById(R.id.tv_speci);
                ViewUtils.setTextView(tv_speci, s);

                chooseMaintenance = s;
                return view;
            }
        });
        // Preselects the first option so the tags match maintenance 1 when setLease has
        // preselected the buyout lease.
        fl_maintenance.getAdapter().setSelectedList(0);

        setViewData();
    }


    /**
     * 设置界面
     */
    private void setViewData() {
        // Image and price come from the selected lease; the price string is parsed as a float and
        // formatted by NumberUtil.
        ImageLoaderUtils.displayImage(iv_avatar, sonSpecs.getImagePath());
        ViewUtils.setTextView(tv_speci_name, NumberUtil.getPriceFormat(Float.parseFloat(sonSpecs.getPrice()), 1));

        // Builds the summary: spec "A", lease "买断" and maintenance 2 give "已选：A、买断、自维护"; for any
        // other lease it stops after the lease name.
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

    /**
     * 数量输入监听
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Guards against the nested call triggered by setting the text below.
            if (!textWatcherFlag) {
                textWatcherFlag = true;

                String numStr = tv_count.getText().toString().trim();
                if (StringUtil.isEmpty(numStr)) {
                    numStr = "0";
                }
                // Normalises the typed value, e.g. "007" becomes "7" and an empty field becomes
                // "0". A value beyond the int range keeps the previous count.
                int num;
                try {
                    num = Integer.parseInt(numStr);
                } catch (NumberFormatException e) {
                    num = count;
                }
                count = num;
                if (num == 0) {
                    ViewUtils.setTextView(tv_count, "0");
                } else {
                    ViewUtils.setTextView(tv_count, num + "");
                }

                // Keeps the cursor at the end after the text is replaced.
                tv_count.setSelection(tv_count.getText().length());

                textWatcherFlag = false;
            }
        }
    };

    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_buy:
                    // 立即购买
                    if (callBack != null) {
                        // Checks run in order and stop at the first failure with a toast: spec,
                        // lease, a quantity above 0, then a maintenance choice for the buyout
                        // lease.
                        if (StringUtil.isEmpty(chooseSpec)) {
                            ToastUtil.showShort("请选择颜色");
                            return;
                        }
                        if (StringUtil.isEmpty(chooseLease)) {
                            ToastUtil.showShort("请选择租期");
                            return;
                        }
                        if (count <= 0) {
                            ToastUtil.showShort("请输入购买数量");
                            return;
                        }

                        if (leastType.equals(sonSpecs.getName()) && maintenance == 0) {
                            ToastUtil.showShort("请选择维护方式");
                            return;
                        }

                        // maintenance goes in as the state argument: 0 for a non-buyout lease, or
                        // 1 or 2 for the chosen maintenance.
                        callBack.onClickBuy(sonSpecs, count, maintenance, specs);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Takes ChooseGoodsPop's callback type, which is the type the buy listener invokes.
     */
    public void setCallBack(ChooseGoodsPop.CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onClickBuy(Good.SpecsBean.SonSpecsBean sonSpecs, int count, int state, Good.SpecsBean specs);
    }
}
