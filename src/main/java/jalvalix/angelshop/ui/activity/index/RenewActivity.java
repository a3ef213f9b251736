/*
 * Shows the lease renewal screen, titled "续租" and with a back button that closes it. Tapping the
 * invoice row opens FapiaoActivity with a one-entry map. Its context, RSA JSON helper and API
 * service are injected in initData.
 */
package jalvalix.angelshop.ui.activity.index;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.FapiaoActivity;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.widget.CustomTitleView;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * 续租
 */
public class RenewActivity extends BaseActivity {
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @Inject
    Context mContext;
    @Inject
    RsaJsonUtil rsaJsonUtil;
    @Inject
    ApiService apiService;
    int action = 2;
    String[] weihuList = {"平台维护", "自维护"};

    @Override
    protected int provideContentViewId() {
        return R.layout.renew_activity;
    }

    /**
     * Handles taps on the invoice row and the confirm button; only the invoice row has a case
     * here.
     */
    @OnClick({R.id.rv_fapiao, R.id.tv_ok})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_fapiao:
                // The map's single "fapiao" entry is handed to ActivitySkipUtil for the invoice
                // screen.
                HashMap<String, Object> map = new HashMap<>();
                map.put("fapiao", "fapiao");
                ActivitySkipUtil.skipAnotherActivity(this, FapiaoActivity.class, map);
                break;
        }
    }


    @Override
    protected void initView() {

        titleView.setTitleText("续租");
        titleView.setBackClick(finishListener());


    }

    @Override
    public void initData() {
        // Fills the three @Inject fields through the activity component; they are set only once
        // this has run.
        getActivityComponent().inject(this);

    }
}
