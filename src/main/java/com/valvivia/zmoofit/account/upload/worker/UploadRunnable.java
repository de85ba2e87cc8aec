package com.valvivia.zmoofit.account.upload.worker;

import com.valvivia.zmoofit.account.upload.ResultManager;
import com.valvivia.zmoofit.network.impl.UserHealthDataUploadModel;
import com.valvivia.zmoofit.network.inter.IUserHealthDataUploadModel;
import com.valvivia.zmoofit.util.RxUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

/**
 * 上传处理
 */

public class UploadRunnable<T> {
    /**
     * The subclass's list or Long, typed by T.
     */
    public T data;
    public IUserHealthDataUploadModel uploadModel;
    public ResultManager.Result result;
    public CallBack callBack;

    /**
     * While true, notifyResult does nothing, and start resets it to false.
     */
    public boolean finished = false;

    public UploadRunnable(Object data, ResultManager.Result result, CallBack callBack) {
        this.data = (T) data;
        // Each runnable creates its own upload model.
        this.uploadModel = new UserHealthDataUploadModel();
        this.result = result;
        this.callBack = callBack;
    }

    public void notifyResult(boolean result) {
        if (finished) return;
        this.result.setSuccess(result);
        if (callBack != null) {
            callBack.onUploadResult(this.result, result);
        }
    }

    /**
     * Requests of the current upload still unanswered, and whether all answered so far succeeded.
     */
    private int pending;
    private boolean allSucceeded;

    /**
     * For a subclass that sends one request per item: their answers are reported once, together.
     * With no item to send there is no answer to wait for, so that counts as success at once.
     */
    public synchronized void expectResults(int count) {
        pending = count;
        allSucceeded = true;
        if (count == 0) {
            notifyResult(true);
        }
    }

    /**
     * One item's answer; the last one reports whether all succeeded.
     */
    public synchronized void countResult(boolean success) {
        allSucceeded &= success;
        if (--pending == 0) {
            notifyResult(allSucceeded);
        }
    }

    /**
     * Subclasses call super first and then send their requests.
     */
    public void upload() {

    }

    public void start() {

        finished = false;
        // Null data counts as success and upload is never called.
        if (data == null) {
            notifyResult(true);
        } else {
            // A single emitted item triggers upload exactly once per start, through
            // RxUtil.subscribeOnIo.
            RxUtil.subscribeOnIo(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> e) throws Exception {
                    e.onNext(1);
                }
            }, new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    upload();
                }
            });
        }

    }

    public interface CallBack {

        void onUploadResult(ResultManager.Result result, boolean isSuccess);

    }

}
