/*
 * Emits a countdown, one value per second, as an Observable delivered on the Android main thread.
 */
package jalvalix.angelshop.util;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 倒计时：每秒发出剩余秒数 time, time-1, ..., 0，然后结束，在主线程回调
 */
public class RxCountDown {

    public static Observable<Integer> countdown(int time) {
        final int countTime = time < 0 ? 0 : time;
        // The first value comes at once: time 3 emits 3, 2, 1, 0 over three seconds, then
        // completes. A negative time emits only 0.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(increaseTime -> countTime - increaseTime.intValue())
                .take(countTime + 1)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
