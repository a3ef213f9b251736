/*
 * Contact screen whose buttons open one of two chat URLs, dial one of two phone numbers from
 * string resources, or close the screen. The layout comes from provideContentViewId() and click
 * routing from Butter Knife's @OnClick, with no setup in initView() or initData().
 */
package jalvalix.angelshop.ui.activity.discovery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.SystemUtil;
import jalvalix.angelshop.util.ToastUtil;

public class ContactActivity extends BaseActivity {
    @BindView(R.id.contact_a)
    Button contact_a;
    @BindView(R.id.contact_b)
    Button contact_b;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * One handler serves all five views and picks its case by view id, so every id listed here
     * needs a matching case or its click does nothing.
     */
    @OnClick({R.id.contact_a, R.id.contact_b, R.id.tv_cancel, R.id.tv_tel1, R.id.tv_tel2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contact_a:
                // The chat URL is only started when SystemUtil reports the client as installed,
                // since otherwise no activity may handle the mqqwpa scheme and startActivity could
                // throw ActivityNotFoundException; the fallback is a short toast.
                if (SystemUtil.isQQClientAvailable(ContactActivity.this)) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=10000001";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    ToastUtil.showShort("请先安装QQ客户端");
                }
                break;
            case R.id.contact_b:
                if (SystemUtil.isQQClientAvailable(ContactActivity.this)) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=10000002";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    ToastUtil.showShort("请先安装QQ客户端");
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_tel1:
                // The numbers live in string resources, so changing them needs no code change;
                // SystemUtil.diallPhone does the dialling.
                SystemUtil.diallPhone(this, getString(R.string.contact_tel1));
                break;
            case R.id.tv_tel2:
                SystemUtil.diallPhone(this, getString(R.string.contact_tel2));
                break;
        }
    }


}
