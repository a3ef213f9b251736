/*
 * Payment-success screen that sets its title and reads the order id from the launching intent. It
 * offers two buttons that both return to MainActivity with a different chooseFlag plus the order
 * id, then close this screen.
 */
package jalvalix.angelshop.ui.activity.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.widget.CustomTitleView;

import java.util.HashMap;

public class PaySucActivity extends BaseActivity {
    @BindView(R.id.contact_a)
    Button contact_a;
    @BindView(R.id.contact_b)
    Button contact_b;
    @BindView(R.id.title_view)
    CustomTitleView title_view;

    private String orderId = "";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_paysuc;
    }

    @Override
    protected void initView() {
       title_view.setTitleText("支付成功");
       title_view.setBackClick(v -> finish());
       // orderId is read here, before any click, and is later parsed as an int in
       // startMainActivity(), so the launching intent must carry a numeric "orderId" string.
       orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.contact_a, R.id.contact_b})
    public void onViewClicked(View view) {
        HashMap<String, String> params = new HashMap<>();
        switch (view.getId()) {
            case R.id.contact_a:
                // contact_a opens MainActivity on module 0 and contact_b on module 3.
                startMainActivity(0);
                break;
            case R.id.contact_b:
                startMainActivity(3);
                break;
        }
    }

    /**
     * 返回主页面
     * @param chooseFlag 选中的模块
     */
    private void startMainActivity(int chooseFlag) {
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("chooseFlag", chooseFlag);
        // For example, an extra of "1024" becomes the int 1024 under "id"; a missing or
        // non-numeric value makes Integer.parseInt throw.
        bundle.putInt("id", Integer.parseInt(orderId));
        intent.putExtras(bundle);
        startActivity(intent);
        // finish() keeps this screen off the back stack once MainActivity is shown.
        finish();
    }
}
