/*
 * Wraps RxJava 2 chains that do work off the main thread and deliver results on the Android main
 * thread. timer and the subscribe helpers return the Disposable so the caller can cancel, and they
 * pass no error consumer, so a source error goes to RxJava's global error handler. runAsync
 * returns nothing and cannot be cancelled.
 */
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

    public static Disposable timer(long timeMillis, Consumer work,Action complete) {
        Observable observable;
        // A positive delay emits one value after that many milliseconds; zero or a negative delay
        // emits at once. work receives the value and complete runs afterwards, both on the main
        // thread because they come after observeOn.
        if (timeMillis > 0L) {
            observable = Observable.timer(timeMillis, TimeUnit.MILLISECONDS);
        } else {
            observable = Observable.just(1);
        }
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(complete)
                .subscribe(work);
    }

    public static Disposable subscribe(ObservableOnSubscribe subscribe, Consumer work, Scheduler schedulerBlock, Scheduler schedulerFinish) {
        return Observable.create(subscribe)
                .subscribeOn(schedulerBlock)
                .observeOn(schedulerFinish)
                .subscribe(work);
    }

    public static Disposable subscribeOnIo(ObservableOnSubscribe subscribe, Consumer work) {
        // The source runs on a new thread for each subscription rather than on the io pool.
        return subscribe(subscribe, work, Schedulers.newThread(), AndroidSchedulers.mainThread());
    }

    public static void runAsync(Action action){
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // The action runs here, on the main thread, once the single value has passed;
                    // its exceptions are printed and not rethrown.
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
