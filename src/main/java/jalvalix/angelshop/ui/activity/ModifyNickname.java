/*
 * Edits the nickname passed in the Intent extra "nickname" and hands it back to the caller. Saving
 * with an empty field shows a toast and keeps the screen open; otherwise the text is returned
 * under the same key with result code 1000 and the screen closes.
 */
package jalvalix.angelshop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.widget.CustomTitleView;

public class ModifyNickname extends BaseActivity {

    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    private String nickname = "";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    protected void initView() {
        titleView.setTitleWithLeftClick("修改昵称", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getStringExtra returns null when the extra is missing, which leaves the field empty.
        nickname = getIntent().getStringExtra("nickname");
        etNickname.setText(nickname);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_save)
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // The field is read at save time, so any edit the user made is what gets checked
                // and returned.
                nickname = etNickname.getText().toString();
                if (StringUtil.isEmpty(nickname)) {
                    ToastUtil.showShort("请输入昵称");
                    break;
                }
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("nickname", nickname);
                data.putExtras(bundle);
                // The caller has to match result code 1000, not RESULT_OK, to read the new
                // nickname.
                setResult(1000, data);
                finish();
                break;
        }
    }

}
