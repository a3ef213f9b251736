/*
 * Collects an install time and a code for the order named in the launching Intent, then submits
 * them to the server. initView reads orderId, receiveTime and position from the Intent. initData
 * then builds a date picker whose lower bound comes from receiveTime. Choosing a date stores a
 * full timestamp in time and shows only the day in tv_date. The confirm button checks time and the
 * text field before orderTime sends the request. A successful reply posts an OrderOperationEvent
 * carrying position and closes the screen.
 */
package jalvalix.angelshop.ui.activity;

import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.OrderOperation;
import jalvalix.angelshop.data.event.OrderOperationEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;
import jalvalix.angelshop.widget.DatePickerBuilder;
import jalvalix.angelshop.widget.DatePickerview;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookSetupActivity extends BaseActivity{
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.title_view)
    CustomTitleView titleView;

    private DatePickerview pvTime;
    /**
     * Stays -1 when the Intent has no "orderId" extra, and orderTime then sends it unchanged.
     */
    private int orderId = -1;

    @Inject
    ApiService apiService;

    /**
     * Stays empty until the picker's submit callback runs, which is how click refuses a confirm
     * made before any date is chosen.
     */
    private String time = "";
    private String code = "";
    private String receiveTime = "";
    private int position = -1 ;

    /**
     * format both parses receiveTime and formats the submitted time, so the two share the
     * "yyyy-MM-dd HH:mm:ss" pattern; format2 only drives the visible day text.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_book_setup;
    }

    @Override
    protected void initView() {
        getActivityComponent().inject(this);
        orderId = getIntent().getIntExtra("orderId",-1);
        // May be null, and initTimePicker handles null the same way as an unparseable value.
        receiveTime = getIntent().getStringExtra("receiveTime");
        // Not read here; it is passed back unchanged in the OrderOperationEvent posted on success.
        position = getIntent().getIntExtra("position", -1);
        titleView.setTitleWithLeftClick("预约安装", v -> finish());
    }

    @Override
    public void initData() {
        // pvTime is created only here, so this must run before any rl_date click calls
        // pvTime.show.
        initTimePicker();
    }


    @OnClick({R.id.rl_date, R.id.tv_ok})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_date:
                pvTime.show(view);
                break;

            case R.id.tv_ok:
                if (StringUtil.isEmpty(time)) {
                    ToastUtil.showShort("请选择安装时间");
                    return;
                }
                // The code is read when confirm is pressed, not while typing; an empty field stops
                // the request before any network call.
                code = et_code.getText().toString();
                if (StringUtil.isEmpty(code)) {
                    ToastUtil.showShort("请输入防伪码");
                    return;
                }

                orderTime(orderId, time, code);
                break;

            default:
                break;
        }
    }


    /**
     * 起始时间最小为接收时间+2天
     */
    private void initTimePicker() {

        Calendar calendar = Calendar.getInstance();
        Date receiverDate = null;
        try {
            // A string that does not match format throws ParseException, which is caught below and
            // leaves receiverDate null.
            receiverDate = receiveTime == null ? null : format.parse(receiveTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // With no parsed date the calendar keeps the current moment, so the lower bound becomes
        // now plus two days.
        if (receiverDate != null) {
            calendar.setTime(receiverDate);
        }
        // DAY_OF_MONTH arithmetic rolls over month ends, e.g. day 30 of a 31-day month plus 2
        // gives day 1 of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, 2);

        //时间选择器
        pvTime = new DatePickerBuilder(BookSetupActivity.this, (date, v) -> {//选中事件回调
                Log.i("pvTime", "onTimeSelect");
                // time gets the full date-time through format, while tv_date shows only the day
                // through format2.
                time = getTime(format,date);
                ViewUtils.setTextView(tv_date, getTime(format2, date));
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))//选中时间改变回调
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .setTitleText("请选择安装时间").setContentTextSize(18)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setRangDate(calendar, null)
                .build();

        // The bottom layout and the slide animation are applied only when the picker returns a
        // dialog.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // The container spans the full width and anchors to the bottom, with side margins
            // forced to zero.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Logs the chosen date's epoch millis, then formats it with the pattern passed in.
     */
    private String getTime(Format format, Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        return format.format(date);
    }

    /**
     * 预约安装
     */
    private void orderTime(int orderId, String time, String code) {
        // The body built here has "a" set to "3" and "order" holding the OrderOperation, and is
        // sent as "OrderUpdate" with the stored session id.
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", "3");
        OrderOperation orderOperation = new OrderOperation();
        orderOperation.setOrderId(orderId);
        orderOperation.setInstallTime(time);
        orderOperation.setCode(code);
        rsaUtil.put("order", orderOperation);
        // The request runs on the io scheduler, and its result is delivered on the main thread so
        // onNext and onError can touch the UI.
        apiService.orderUpdate(rsaUtil.getRequestBody("OrderUpdate", PreUtils.getSessionId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only reported; the screen stays open so confirm can be
                        // pressed again.
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseModel) {
                        // A null model or a null getQ() ends silently, with no toast and the
                        // screen left open.
                        if (null == baseModel || baseModel.getQ() == null) {
                            return;
                        }
                        if (baseModel.getQ().isSucceed()) {
                            ToastUtil.showShort("预约安装成功");
                            // Posted before finish, carrying 1 and the position from the Intent.
                            EventBus.getDefault().post(new OrderOperationEvent(1, position));
                            finish();
                        } else {
                            // On failure the text from getQ().getD() becomes the toast message.
                            ToastUtil.showShort(baseModel.getQ().getD());
                        }
                    }
                });

    }

}
