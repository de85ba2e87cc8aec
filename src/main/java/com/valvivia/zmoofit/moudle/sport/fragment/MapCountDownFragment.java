/*
 * Runs a start countdown overlay. initViews shows the start number and schedules a main-thread
 * message every second; each message decrements the count, reports it to the listener, and then
 * either shows and speaks the new value or hides the overlay and stops rescheduling. setStartCount
 * only takes effect before initViews, while minCount and speechEnabled are read on every tick.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BaseFragment;
import com.valvivia.zmoofit.moudle.sport.callback.OnCountDownListener;
import com.valvivia.zmoofit.util.SpeechUtils;
import com.valvivia.zmoofit.util.ui.UiUtil;

/**
 * @desc 地图: 倒计时
 */
public class MapCountDownFragment extends BaseFragment {

    @BindView(4739)
    TextView ivGoNum;

    /**
     * 倒计时界面
     */
    @BindView(5578)
    RelativeLayout viewGoNum;

    public OnCountDownListener countDownListener;

    public int startCount = 3;  //倒计时起始值
    public int currentCount;
    public int minCount = 1; //倒计时结束值
    public boolean speechEnabled = true;  //启用时计数为0显示并播报GO

    public final long intervalMillis = 1000;  //间隔时间
    public final int tickMessage = 100;  //时间消息
    /**
     * Bound to the main looper so the view updates in handleMessage run on the UI thread; messages
     * other than tickMessage are ignored.
     */
    public final Handler tickHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case tickMessage:
                    //回调当前倒计时数
                    currentCount--;

                    if (countDownListener != null) {
                        countDownListener.onCountDownTick(currentCount);
                    }

                    //是否结束倒计时
                    if (speechEnabled ? currentCount < minCount - 1 : currentCount < minCount) {
                        viewGoNum.setVisibility(View.GONE);
                    } else {
                        //刷新倒计时界面显示
                        showCountText();
                        // Only this branch reschedules, so hiding the overlay also ends the
                        // countdown.
                        sendEmptyMessageDelayed(tickMessage, intervalMillis);
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.p2;
    }

    @Override
    public void initViews() {
        // The first tick decrements before displaying, so starting one higher makes that tick
        // present startCount itself; the number set here appears a second before it is spoken.
        currentCount = startCount + 1; //开始时需要先+1
        UiUtil.setTextIfNotEmpty(ivGoNum, String.valueOf(startCount));
        tickHandler.sendEmptyMessageDelayed(tickMessage, intervalMillis);
    }

    @Override
    public void releaseViews() {
        super.releaseViews();
        SpeechUtils.getInstance(getAppContext()).stop();
        // Removing the queued message keeps a tick from firing after release and touching released
        // views.
        tickHandler.removeMessages(tickMessage);
        countDownListener = null;
    }

    public void setCountDownListener(OnCountDownListener listener) {
        countDownListener = listener;
    }

    public void setStartCount(int startCount) {
        this.startCount = startCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setSpeechEnabled(boolean speechEnabled) {
        this.speechEnabled = speechEnabled;
    }

    /**
     * 显示倒计时文本
     */
    public final void showCountText() {
        if (speechEnabled) {
            UiUtil.setTextIfNotEmpty(ivGoNum, currentCount > 0 ? String.valueOf(currentCount) : "GO");
            SpeechUtils.getInstance(getAppContext()).speak(currentCount > 0 ? String.valueOf(currentCount) : "go");
        } else {
            UiUtil.setTextIfNotEmpty(ivGoNum, String.valueOf(currentCount));
            SpeechUtils.getInstance(getAppContext()).speak(String.valueOf(currentCount));
        }
    }
}
