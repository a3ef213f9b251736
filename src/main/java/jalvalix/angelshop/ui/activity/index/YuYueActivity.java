/*
 * Lets the user pick a date and returns it to the caller. Tapping tv_date opens a DatePickDialog
 * whose confirm callback stores the picked Date's toString text and shows it in tv_date. Tapping
 * tv_ok returns that text under the "date" extra with result code 200 and finishes. Confirming
 * without picking returns an empty string.
 */
package jalvalix.angelshop.ui.activity.index;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.LogUtil;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;

import java.util.Date;

public class YuYueActivity extends BaseActivity {
    @BindView(R.id.tv_date)
    TextView tv_date;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_yuyue;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {

    }
    /**
     * Holds the last confirmed date as text; it starts empty and changes only in the dialog's
     * confirm callback.
     */
    String date = "";

    @OnClick({R.id.tv_ok, R.id.tv_date})
    public void onVievClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                Intent intent=new Intent();
                intent.putExtra("date",date);
                // The result code is 200 rather than RESULT_OK, so the caller has to compare
                // against 200.
                setResult(200,intent);
                finish();
                break;
            case R.id.tv_date:
                DatePickDialog dialog = new DatePickDialog(this);
                dialog.setYearLimt(5);
                dialog.setTitle("选择日期");
                dialog.setType(DateType.TYPE_YMD);
                dialog.setMessageFormat("yyyy-MM-dd HH:mm");
                dialog.setOnChangeLisener(null);
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        LogUtil.d("date"+date);
                        // The field is named through YuYueActivity.this because the callback's
                        // date parameter hides it.
                        YuYueActivity.this.date = date.toString();
                        tv_date.setText(date.toString());
                    }
                });
                dialog.show();
                break;
        }
    }
}
