/*
 * Shows a splash image that fades in, then moves on to either the guide screen or the main screen.
 * initView loads the animation and copies an order-detail request from the launching intent into
 * params. initData and loadDeviceResult start the fade through showDefault. When the fade ends,
 * onAnimationEnd posts a delayed message, and the handler picks the next activity and finishes
 * this one; params is read only on the MainActivity path.
 */
package jalvalix.angelshop.ui.activity;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.contract.WelcomeContract;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import java.util.HashMap;

public class WelcomeActivity extends BaseActivity implements Animation.AnimationListener, WelcomeContract.View {

    @BindView(R.id.iv_welcome)
    ImageView iv_welcome;
    /**
     * Intent "type" value (1) for an order-detail request; it is the only value that fills params.
     */
    public static final int OPERATION_OPEN_ORDER_DETAIL = 0x001;
    private HashMap<String,Object>params = new HashMap<>();
    Animation welcome_alpha;
    /**
     * Runs one second after the fade ends. finish() removes the splash from the back stack, so
     * pressing back on the next screen does not return here.
     */
    private Handler handler = new Handler(msg -> {
        if(PreUtils.isGuide(WelcomeActivity.this)){
            ActivitySkipUtil.skipAnotherActivityMain(WelcomeActivity.this,GuideActivity.class);
        }else {
            ActivitySkipUtil.skipAnotherActivity(WelcomeActivity.this,MainActivity.class,params);
        }
        finish();
        return false;
    });

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        AnimationUtils animationUtils = new AnimationUtils();
        welcome_alpha = AnimationUtils.loadAnimation(WelcomeActivity.this,R.anim.welcome_alpha);
        // Example: an intent with type=1 and id=42 leaves params as {type=1, id=42} for
        // MainActivity. Any other type, including the default 0 when the extra is missing, leaves
        // params empty.
        int type = getIntent().getIntExtra("type",0);
        switch (type){
            case OPERATION_OPEN_ORDER_DETAIL:
                params.put("type",type);
                int orderId = getIntent().getIntExtra("id",0);
                params.put("id",orderId);
                break;

            default:

        }
    }

    @Override
    public void initData() {
        showDefault();
    }

    private void showDefault() {
        iv_welcome.setImageResource(R.mipmap.img_welcome);
        welcome_alpha.setFillEnabled(true);
        welcome_alpha.setFillAfter(true);
        iv_welcome.setAnimation(welcome_alpha);
        // Without this listener onAnimationEnd never runs and the screen never moves on.
        welcome_alpha.setAnimationListener(this);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        handler.sendEmptyMessageDelayed(1,1000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so Activity's default key handling, back included,
        // does not run while the splash shows.
        return false;
    }

    @Override
    public void showLoadingDialog(String msg) {
        showProgress(msg);
    }

    @Override
    public void closeLoadingDialog() {
        dismissProgress();
    }

    @Override
    public void loadDeviceResult() {
        showDefault();
    }
}
