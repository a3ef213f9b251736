/*
 * Loads pages of notifications and keeps them in one growing list, which is handed to the
 * NotificationContract view after each response. Parameters go into the injected RsaJsonUtil and
 * are turned into a NotificationList request body with the PreUtils session id. The request is
 * sent over ApiService on the io scheduler and observed on the main thread. The page counter and
 * the list form the state shared between calls.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.data.entity.Notification;
import jalvalix.angelshop.data.model.NotificationModel;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.RxPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.contract.NotificationContract;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotificationPresenter extends RxPresenter<NotificationContract.View> implements NotificationContract.Presenter {
    ApiService apiService;
    /**
     * Holds every notification loaded since the last clean load. The same list object is passed to
     * the view each time.
     */
    private List<Notification> notificationList;
    private int page = 1;

    @Inject
    public NotificationPresenter(ApiService service) {
        apiService = service;
        notificationList = new ArrayList<>();
    }

    @Inject
    Context mContext;

    @Inject
    RsaJsonUtil rsaJsonUtil;

    @Override
    public void getNotificationData(final boolean isClean) {
        if (isClean) {
            page = 1;
        }
        rsaJsonUtil.put("pa", page);
        // The page size is fixed at 10 items here.
        rsaJsonUtil.put("li", 10);
        addSubscription(apiService.getNotificationData(rsaJsonUtil.getRequestBody("NotificationList", PreUtils.getSessionId(mContext))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel<NotificationModel>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.loadFaiNotifi(e.getMessage());
            }

            @Override
            public void onNext(BaseModel<NotificationModel> baseModel) {
                // The list is cleared only once a response arrives, so a clean load that fails
                // leaves the earlier items in place.
                if (isClean) {
                    notificationList.clear();
                }
                // The page advances only when a non-empty batch arrives. For example, with page at
                // 3 and an empty reply, the next call asks for page 3 again. The view is still
                // updated when getQ returns null, and setNoMore receives getTotal only when it
                // does not.
                if (baseModel.getQ() != null)
                    if (baseModel.getQ().getNotifications().size() > 0) {
                        notificationList.addAll(baseModel.getQ().getNotifications());
                        page++;
                    }
                mView.loadSucNotifi(notificationList);
                if (baseModel.getQ() != null)
                    mView.setNoMore(baseModel.getQ().getTotal());
            }
        }));
    }
}
