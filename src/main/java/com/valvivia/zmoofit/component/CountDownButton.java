/*
 * Button that counts down whole seconds: a java.util.Timer ticks every second on its own thread
 * and sends remaining as the message code to a main-looper Handler, where handleTick redraws text
 * and enabled state. At zero it re-enables with finishedText, cancels the timer and resets
 * remaining to -1. start() reuses the last duration, 60 unless the attribute or startCountDown
 * sets another.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时 Button
 */
public class CountDownButton extends AutoSizeButton {

    /**
     * Main looper, so tick handling touches the view on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handleTick(msg);
        }
    };

    public Timer timer;
    public TimerTask timerTask;

    // 剩余秒数
    public int remaining = -1;
    // 总秒数
    public int duration;
    // 结束标识（是否结束过一次）
    public boolean finished = false;

    // 颜色变量
    public int textColor;
    public int disabledColor;

    // text 内容相关变量
    public String finishedText;
    public String suffix;
    public String text;

    public CountDownButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.r0);
        try {
            textColor = a.getColor(R.styleable.v0, getResources().getColor(R.color.e));
            disabledColor = a.getColor(R.styleable.t0, getResources().getColor(R.color.e));
            duration = a.getInt(R.styleable.x0, 60);
            suffix = a.getString(R.styleable.w0);
            text = a.getString(R.styleable.u0);
            finishedText = a.getString(R.styleable.s0);
            // An empty or unset attribute falls back to a string resource.
            if (TextUtils.isEmpty(finishedText)) {
                finishedText = context.getString(R.string.k6);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            a.recycle();
        }
        setTextColor(disabledColor);
        setText(text);
        // Equal min and max width fix the button at 120 dp.
        setMaxWidth(SmartUtil.dp2px(120));
        setMinWidth(SmartUtil.dp2px(120));
        setPadding(SmartUtil.dp2px(0), SmartUtil.dp2px(0), SmartUtil.dp2px(0), SmartUtil.dp2px(0));
    }

    public void start() {
        startCountDown(duration);
    }

    public void startCountDown(int time) {
        duration = time;
        setEnabled(false);
        scheduleTimer();
    }

    public final void scheduleTimer() {
        if (timer != null) {
            cancelTimer();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // -1 marks a fresh run: the first tick, at delay 0, sends duration, then each tick
                // one less down to 1, then 0; duration 3 sends 3, 2, 1, 0. remaining is not reset
                // when scheduling, so restarting mid-run continues from the current count.
                if (remaining < 0) {
                    remaining = duration;
                } else if (remaining > 1) {
                    remaining--;
                } else {
                    remaining = 0;
                }
                handler.sendEmptyMessage(remaining);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    public final void cancelTimer() {
        // Does nothing without a timer, so it can be called repeatedly.
        if (timer != null) {
            timer.cancel();
            timerTask.cancel();
            timer = null;
            timerTask = null;
        }
    }

    public final void handleTick(Message msg) {
        // The first tick, equal to duration, only disables, so the visible count starts one lower,
        // 59 for 60.
        if (msg.what == duration) {
            setEnabled(false);
        } else if (msg.what > 0) {
            // Counting text is 15 sp in textColor; the idle state is 13 sp in disabledColor.
            setTextSize(15);
            setTextColor(textColor);
            setText(String.valueOf(msg.what) + suffix);
        } else {
            if (!finished) {
                finished = true;
            }
            setEnabled(true);
            String label = finished ? finishedText : text;
            setText(label);
            setTextColor(disabledColor);
            setTextSize(13);
            // Cancelling and resetting remaining here lets start() run again from duration.
            cancelTimer();
            remaining = -1;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer thread when the view leaves the window.
        cancelTimer();
    }
}
