/*
 * Picks a sex as an int code, 1 for the man button and 2 for the woman button, starting from the
 * "sex" Intent extra and returning the choice. The RadioGroup listener keeps the sex field in step
 * with the checked button. Saving while it is still 0 shows a toast; otherwise the code is
 * returned under "sex" with result code 1001 and the screen closes.
 */
package jalvalix.angelshop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.widget.CustomTitleView;

public class ModifySexActivity extends BaseActivity {

    @BindView(R.id.rb_man)
    RadioButton rb_man;
    @BindView(R.id.rb_woman)
    RadioButton rb_woman;

    @BindView(R.id.title_view)
    CustomTitleView titleView;

    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;
    /**
     * 0 means no choice yet; only 1 and 2 can be returned.
     */
    private int sex = 0;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_modify_sex;
    }

    @Override
    protected void initView() {
        titleView.setTitleWithLeftClick("选择性别", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sex = getIntent().getIntExtra("sex", 0);
        // Any value other than 1 or 2 leaves both buttons unchecked. The listener is attached
        // after this preset, so the preset doesn't pass through it, and sex already holds the
        // value.
        switch (sex) {
            case 1:
                rg_sex.check(R.id.rb_man);
                break;
            case 2:
                rg_sex.check(R.id.rb_woman);
                break;
        }

        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_man:
                        sex = 1;
                        break;
                    case R.id.rb_woman:
                        sex = 2;
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_save)
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Example: opened with sex 0 and nothing tapped, save only toasts; opened with 2,
                // save returns 2 without any tap.
                if (sex == 0) {
                    ToastUtil.showShort("请选择性别");
                    break;
                }
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("sex", sex);
                data.putExtras(bundle);
                setResult(1001, data);
                finish();
                break;
        }
    }

}
