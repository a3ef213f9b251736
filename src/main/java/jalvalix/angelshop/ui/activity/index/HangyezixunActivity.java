/*
 * Shows a screen with a fixed title and a back action, then asks ApiService for an information
 * list using action 1. The request body comes from RsaJsonUtil together with the session id stored
 * for mContext. The call is subscribed on an IO thread and observed on the main thread. The only
 * use of the reply is a log line, written when its Q part is present; completion and errors are
 * ignored. Injection happens in initData, so the injected fields are still null during initView.
 */
package jalvalix.angelshop.ui.activity.index;

import android.content.Context;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.InformationList;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.LogUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HangyezixunActivity extends BaseActivity {

    @Inject
    Context mContext;
    @Inject
    RsaJsonUtil rsaJsonUtil;
    @Inject
    ApiService apiService;
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    private List<HangyezixunBean> hangyezixunBeans;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_hangyezixun;
    }

    @Override
    protected void initView() {
        titleView.setTitleText("行业资讯");
        titleView.setBackClick(finishListener());
    }

    @Override
    public void initData() {
        // Injection must come before getData, because getData reads rsaJsonUtil, apiService and
        // mContext.
        getActivityComponent().inject(this);
        getData(1);
    }

    public void getData(int action) {
        // The action goes into the shared rsaJsonUtil under key "a" before getRequestBody is
        // called; getData(1) therefore puts a=1.
        rsaJsonUtil.put("a", action);
        addSubscription(apiService.getInformationList(rsaJsonUtil.getRequestBody("InformationList", PreUtils.getSessionId(mContext)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InformationList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(InformationList s) {

                        // A reply with no Q part is skipped, so the informations list is never
                        // read on a null Q.
                        if (s.getQ() != null) {
                            LogUtil.d(s.getQ().getInformations().toString());
                        }
                    }
                }));
    }

}
