/*
 * Builds a full-screen dialog, anchored to the bottom, whose background is a blurred snapshot of
 * the hosting Activity's window. It offers three entries that each open a posting screen, plus a
 * close button. The constructor inflates the layout, wires all four buttons to onClick and sizes
 * the window, then calls blur. blur captures the decor view's drawing cache, draws it eight times
 * smaller into a new bitmap and blurs that. The context passed in must be an Activity, since both
 * blur and onClick cast it.
 */
package jalvalix.angelshop.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.AddDiscoveryActivity;
import jalvalix.angelshop.ui.activity.PostGoodsActivity;
import jalvalix.angelshop.ui.activity.PostShoppingListActivity;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.FastBlur;

public class PublishDialog extends Dialog implements View.OnClickListener {


    /**
     * mBitmap holds the captured window; overlay holds the shrunk, blurred copy that becomes the
     * window background.
     */
    private Bitmap mBitmap, overlay;
    Context mContext;

    public PublishDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_publish);
        findViewById(R.id.tv_want_buy).setOnClickListener(this);
        findViewById(R.id.tv_publish_goods).setOnClickListener(this);
        findViewById(R.id.tv_add_discovery).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

        setCanceledOnTouchOutside(true);//外部点击取消
        setCancelable(true);

        getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; //设置高度

        getWindow().setAttributes(lp);
        // A BitmapDrawable is stretched to the window's size here, so the small blurred bitmap
        // fills the whole screen.
        getWindow().setBackgroundDrawable(new BitmapDrawable(context.getResources(), blur(context)));


    }

    private Bitmap blur(Context context) {
        View view = ((Activity) context).getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);

        mBitmap = view.getDrawingCache();
        // For example, a 1080x1920 capture gives a 135x240 overlay; the int casts truncate, so
        // each side of the window must be at least 8 px or createBitmap gets a zero size.
        float scaleFactor = 8;//图片被模糊后缩小的比例
        float radius = 10;//图片的模糊度设置

        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();

        overlay = Bitmap.createBitmap((int) (width / scaleFactor)
                , (int) (height / scaleFactor)
                , Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(overlay);
        // With this scale, drawing the full-size capture at 0,0 lands it shrunk into the small
        // overlay.
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);

        Paint paint = new Paint();
        // Bitmap filtering smooths the downscale instead of dropping pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);

        canvas.drawBitmap(mBitmap
                , 0
                , 0
                , paint);

        // Blurring the small bitmap keeps the work low, because the pixel count falls by 64 times.
        overlay = FastBlur.doBlur(overlay, (int) radius, true);
        return overlay;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_want_buy://想要买
                ActivitySkipUtil.skipAnotherActivityMain(((Activity) mContext), PostShoppingListActivity.class);
                break;
            case R.id.tv_publish_goods://发布货源
                ActivitySkipUtil.skipAnotherActivityMain(((Activity) mContext), PostGoodsActivity.class);
                break;
            case R.id.tv_add_discovery://发现
                ActivitySkipUtil.skipAnotherActivityMain(((Activity) mContext), AddDiscoveryActivity.class);
                break;
            // Only the close button dismisses the dialog; the three posting entries leave it open.
            case R.id.iv_close://关闭
                mBitmap = null;
                dismiss();
                break;
        }
    }
}
