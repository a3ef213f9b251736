/*
 * Collects invoice details for either a personal or a company invoice and returns them to the
 * calling screen. The radio group controls which inputs are visible: choosing rb shows only et,
 * and any other choice shows et1 and et_company. Tapping tv checks that the fields for the checked
 * choice are filled in. It then packs them into a Bundle under "fapiao", "fapiaotaitou" and, in
 * the company case, "nashuihao", and returns that Bundle with result code 2 before the activity
 * closes.
 */
package jalvalix.angelshop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.widget.CustomTitleView;

public class FapiaoActivity extends BaseActivity {
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.rg)
    RadioGroup radioGroup;
    @BindView(R.id.rb)
    RadioButton rb;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.et1)
    EditText et1;
    @BindView(R.id.et_company)
    EditText et_company;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_fapiao;
    }

    @Override
    protected void initView() {
        titleView.setTitleText("设置发票信息");
        titleView.setBackClick(finishListener());
        // Only et1 is hidden here. The listener below runs only when the checked button changes,
        // so until then the visibility of et and et_company comes from the layout.
        et1.setVisibility(View.GONE);
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            // Any id other than rb's, including -1 when the group is cleared, falls into the
            // company branch.
            if (rb.getId()==i){
                et.setVisibility(View.VISIBLE);
                et1.setVisibility(View.GONE);
                et_company.setVisibility(View.GONE);
            }else {
                et.setVisibility(View.GONE);
                et1.setVisibility(View.VISIBLE);
                et_company.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.tv)
    public void onViewClick(View view){
        switch (view.getId()) {
            case R.id.tv:
                Bundle bundle=new Bundle();
                // The branch follows rb.isChecked(), not the visibility set above, so if neither
                // button is checked the company path runs.
                if (rb.isChecked()){
                    if (TextUtils.isEmpty(et.getText())){
                        ToastUtil.showShort("请填写发票抬头");
                        return;
                    }
                    bundle.putString("fapiao","个人");
                    bundle.putString("fapiaotaitou",et.getText().toString());
                }else {
                    // The company name is checked before the tax number, so if both are empty only
                    // the company-name prompt shows.
                    if (TextUtils.isEmpty(et_company.getText())){
                        ToastUtil.showShort("请填写单位名称");
                        return;
                    }
                    if (TextUtils.isEmpty(et1.getText())){
                        ToastUtil.showShort("请填写纳税人识别号");
                        return;
                    }
                    bundle.putString("fapiao","企业");
                    bundle.putString("fapiaotaitou",et_company.getText().toString());
                    bundle.putString("nashuihao",et1.getText().toString());
                }
                Intent it=new Intent();
                it.putExtras(bundle);
                // The caller must match result code 2 to read these extras.
                setResult(2,it);
                finish();
                break;
            default:break;
        }
    }
}
