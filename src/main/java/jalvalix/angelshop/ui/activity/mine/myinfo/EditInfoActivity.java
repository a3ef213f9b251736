/*
 * Provides a reusable single-field edit screen, started with star4Result. Its title, starting
 * value and hint come from the "title", "value" and "hint" extras. The right-hand "save" action
 * rejects blank text, showing the hint as the toast. Otherwise it closes the keyboard and returns
 * RESULT_OK with the trimmed text under "value". The back button finishes without setting a
 * result.
 */
package jalvalix.angelshop.ui.activity.mine.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.CommonUtils;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.widget.CustomTitleView;

public class EditInfoActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.title_view)
    CustomTitleView titleView;

    /**
     * Kept as a field so the save click can reuse it as the toast message. initView overwrites it
     * from the extra, so it is null when the caller passed no hint.
     */
    private String hint = "";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void initView() {
        titleView.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setRightText(getString(R.string.save));
        String name = getIntent().getStringExtra("value");
        String title = getIntent().getStringExtra("title");
        hint = getIntent().getStringExtra("hint");
        titleView.setTitleText(title);
        if (!TextUtils.isEmpty(hint))
            etName.setHint(hint);
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
        }

        titleView.setRightViewClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty check is on the trimmed text, so whitespace-only input is rejected.
                if (TextUtils.isEmpty(etName.getText().toString().trim()))
                    ToastUtil.showShort(hint);
                else {
                    CommonUtils.closeKeyboard(etName);
                    // Reusing the launch intent means the "title" and "hint" extras travel back to
                    // the caller, with the new trimmed text replacing the old "value".
                    Intent intent = getIntent();
                    intent.putExtra("value", etName.getText().toString().trim());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

            }
        });


    }

    @Override
    public void initData() {

    }

    /**
     * requestCode comes back to the caller's onActivityResult. Any of the three strings may be
     * null, and initView then skips setting the hint or the text.
     */
    public static void star4Result(Activity activity, String title, String value, String hint, int requestCode) {
        Intent intent = new Intent(activity, EditInfoActivity.class);
        intent.putExtra("value", value);
        intent.putExtra("title", title);
        intent.putExtra("hint", hint);
        activity.startActivityForResult(intent, requestCode);

    }

}
