package com.valvivia.zmoofit.util;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxUtil {

    /**
     * The returned Disposable is the only handle for cancelling the timer before work runs.
     */
    public static Disposable timer(long timeMillis, Consumer work,Action complete) {
        Observable observable;
        if (timeMillis > 0L) {
            observable = Observable.B(timeMillis, TimeUnit.MILLISECONDS);
        } else {
            observable = Observable.l(1);
        }
        return observable
                .z(Schedulers.b())
                .o(AndroidSchedulers.a())
                .h(complete)
                .w(work);
    }

    /**
     * work is the only callback attached; keep the returned Disposable to cancel.
     */
    public static Disposable subscribe(ObservableOnSubscribe subscribe, Consumer work, Scheduler schedulerBlock, Scheduler schedulerFinish) {
        return Observable.f(subscribe)
                .z(schedulerBlock)
                .o(schedulerFinish)
                .w(work);
    }

    public static Disposable subscribeOnIo(ObservableOnSubscribe subscribe, Consumer work) {
        return subscribe(subscribe, work, Schedulers.c(), AndroidSchedulers.a());
    }

    /**
     * action runs in onComplete. Its exceptions are printed and dropped, and onError ignores
     * upstream failures.
     */
    public static void runAsync(Action action){
        Observable.l(1)
                .z(Schedulers.b())
                .o(AndroidSchedulers.a())
                .b(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        try {
                            action.run();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
